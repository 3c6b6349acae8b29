// Stand-in for the Bukkit server API: a click on a slot of the menu a player has open.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event{

	private final InventoryView view;
	private final int slot;
	private boolean cancelled;

	public InventoryClickEvent(InventoryView view, int slot){
		this.view = view;
		this.slot = slot;
	}

	public HumanEntity getWhoClicked(){
		return view.getPlayer();
	}

	public Inventory getInventory(){
		return view.getTopInventory();
	}

	// An empty slot holds air; outside the window (a slot below 0) there is no item
	public ItemStack getCurrentItem(){
		if(slot < 0){
			return null;
		}
		ItemStack item = getInventory().getItem(slot);
		return item == null ? new ItemStack(Material.AIR, 0, (short) 0) : item;
	}

	public boolean isCancelled(){
		return cancelled;
	}

	public void setCancelled(boolean cancelled){
		this.cancelled = cancelled;
	}
}
