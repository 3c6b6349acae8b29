// Stand-in for the Bukkit server API: the kinds of menu the plug-in opens.
package org.bukkit.event.inventory;

public enum InventoryType{
	HOPPER
}
