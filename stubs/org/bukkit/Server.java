// Stand-in for the Bukkit server API: what the plug-in asks of the server.
package org.bukkit;

import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public interface Server{

	PluginManager getPluginManager();

	Inventory createInventory(InventoryHolder owner, InventoryType type, String title);

	Player getPlayer(UUID id);

	Player getPlayer(String name);

	PluginCommand getPluginCommand(String name);

	ConsoleCommandSender getConsoleSender();
}
