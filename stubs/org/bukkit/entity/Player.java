// Stand-in for the Bukkit server API: an online player.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface Player extends HumanEntity, CommandSender{

	String getName();

	UUID getUniqueId();

	boolean hasPermission(String permission);

	InventoryView openInventory(Inventory inventory);

	void closeInventory();
}
