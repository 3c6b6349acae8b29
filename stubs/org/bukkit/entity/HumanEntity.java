// Stand-in for the Bukkit server API: who clicks in a menu.
package org.bukkit.entity;

public interface HumanEntity{
}
