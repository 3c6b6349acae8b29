package me.harley.utils;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds a menu button: an item with a display name and one line of lore.
 */
public class ItemBuilder {
	
	private ItemStack item;
	private ItemMeta meta;
	
	public ItemBuilder(Material material, int amount, byte data){
		item = new ItemStack(material, amount, data);
		meta = item.getItemMeta();
	}
	
	public ItemBuilder setName(String name){
		meta.setDisplayName(name);
		return this;
	}
	
	public ItemBuilder setLore(String lore){
		meta.setLore(Arrays.asList(lore));
		return this;
	}
	
	public ItemStack build(){
		item.setItemMeta(meta);
		return item;
	}
}
