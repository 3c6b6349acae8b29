/*
 * Wraps the plugin's config.yml. create writes defaults for settings, chat messages and the help
 * text when the file is absent. The getters read from a YAML snapshot taken when the instance is
 * constructed. An instance built before create runs holds an empty snapshot until the defaults are
 * set into it, and later changes to the file are seen only by new instances.
 */
package me.harley.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

	private File folder = new File("plugins//ReputationSystem");
	private File file = new File("plugins//ReputationSystem//config.yml");
	private YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	private boolean exists(){
		if(file.exists()){
			return true;
		}else{					
			return false;
		}	
	}	
	
	public static List<String> bypassedplayers = new ArrayList<String>();
	
	/**
	 * Failures while creating the folder or file, or while saving, are printed to the console
	 * instead of thrown.
	 */
	public void create(){
		if(!exists()){
			try{
				// These will be each executed if the .yml does not exist
				folder.mkdirs();
				file.createNewFile();
				
				cfg.set("Settings.give-leader-value-on-disband", true);
				
				cfg.set("Messages.invalid-args", "&6Invalid arguments!");
				cfg.set("Messages.removed-reputation", "&6You have removed your reputation for %player%s!");
				cfg.set("Messages.no-permission", "&6You do not have permission for this!");
				cfg.set("Messages.unknown-player", "&6%player% is not on the server!");
				cfg.set("Messages.already-give-rep",  "&6You have already given %player% a reputation!");
				cfg.set("Messages.cant-add-reputation-to-self", "&6You can not add reputation to yourself!");
				cfg.set("Messages.added-positive", "&6You have added a positive reputation for %player%");
				cfg.set("Messages.added-neutral", "&6You have added a neutral reputation for %player%");
				cfg.set("Messages.added-negative", "&6You have added a negative reputation for %player%");
				cfg.set("help-page-2", Arrays.asList("§6§l§m---------------------------------------------",
						"§eRS help (Page 1/1)",
						" §6§l- §f/rep <player> §6- View/add/remove reputation of a player",
						" §6§l- §f/rep §6- View your reputation",
				"§6§l§m---------------------------------------------"));			

				cfg.save(file);
			}catch(Exception e){
				Bukkit.getConsoleSender().sendMessage("§cERROR: \n" + e.getMessage());
			}	
		}
	}

	public String getString(String path){
		// Turns every & into the § colour code, so &6 becomes §6; the path must exist, because the
		// value is used directly.
		return cfg.getString(path).replaceAll("&", "§");
	}
	
	public boolean getBoolean(String path){
		return cfg.getBoolean(path);
	}
	
	public int getInt(String path){
		return cfg.getInt(path);
	}
	
	public List<String> getStringList(String path){
		return cfg.getStringList(path);
	}
	
	public double getDouble(String path){
		return cfg.getDouble(path);
	}
	
	public ConfigurationSection getConfigurationSection(String path){
		return cfg.getConfigurationSection(path);
	}
}
