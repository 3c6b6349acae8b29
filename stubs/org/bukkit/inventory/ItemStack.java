// Stand-in for the Bukkit server API: an item of a type, amount and data value, with its meta.
package org.bukkit.inventory;

import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack{

	private final Material type;
	private final int amount;
	private final short data;
	private String name;
	private List<String> lore;

	public ItemStack(Material type, int amount, short data){
		this.type = type;
		this.amount = amount;
		this.data = data;
	}

	// A copy: changes count once it is set back
	public ItemMeta getItemMeta(){
		// Always gives a meta, even for AIR, where Bukkit returns null.
		Meta meta = new Meta();
		meta.name = name;
		meta.lore = lore;
		return meta;
	}

	public boolean setItemMeta(ItemMeta meta){
		name = meta.getDisplayName();
		lore = meta.getLore();
		return true;
	}

	@Override
	public boolean equals(Object o){
		if(!(o instanceof ItemStack)){
			return false;
		}
		ItemStack item = (ItemStack) o;
		return type == item.type && amount == item.amount && data == item.data
				&& Objects.equals(name, item.name) && Objects.equals(lore, item.lore);
	}

	@Override
	public int hashCode(){
		return Objects.hash(type, amount, data, name, lore);
	}

	private static class Meta implements ItemMeta{

		String name;
		List<String> lore;

		public String getDisplayName(){
			return name;
		}

		public void setDisplayName(String name){
			this.name = name;
		}

		public List<String> getLore(){
			return lore;
		}

		public void setLore(List<String> lore){
			this.lore = lore;
		}
	}
}
