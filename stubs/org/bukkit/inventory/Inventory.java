// Stand-in for the Bukkit server API: a menu's slots and title.
package org.bukkit.inventory;

public interface Inventory{

	String getName();

	ItemStack getItem(int slot);

	void setItem(int slot, ItemStack item);
}
