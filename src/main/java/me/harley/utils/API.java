/*
 * Stores each player's reputation in a YAML file named after the player under
 * plugins/ReputationSystem, with positive, neutral and negative counters. createPlayer seeds the
 * file with zeros on join. getReputation reads one counter, and the add and remove methods read it
 * through getReputation and write the new value back. Each call reloads the file from disk, so
 * nothing is cached between calls and the latest save wins.
 */
package me.harley.utils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class API {
	
	Config config = new Config();
	
	/**
	 * Sends each line of the help-page-2 list from the main config as its own message; an absent
	 * list sends nothing.
	 */
	public void sendHelpSheet(Player p){
		for (String s : config.getStringList("help-page-2")){
			p.sendMessage(s);
		}
	}
	
	/**
	 * The file is found by the player's current name, so every read and write of that player's
	 * data must build the path the same way.
	 */
	public static boolean hasFile(Player p){
		UUID pID = p.getUniqueId();
		String name = Bukkit.getServer().getPlayer(pID).getName();
		File file = new File("plugins//ReputationSystem//" + name + ".yml");
		if(file.exists()){
			return true;
		}else{
			return false;
		}
	}
	
	public void saveConfig(File f, YamlConfiguration c){
		try {
			c.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns early when a file exists, so rejoining never resets counts; otherwise it writes all
	 * three counters as zero.
	 */
	public static void createPlayer(Player p){
		if(hasFile(p)){
			return;
		}
		UUID pID = p.getUniqueId();
		String name = Bukkit.getServer().getPlayer(pID).getName();
		File file = new File("plugins//ReputationSystem//" + name + ".yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.set("reputation.positive", 0);
		cfg.set("reputation.neutral", 0);
		cfg.set("reputation.negative", 0);
		System.out.println("[ReputationSystem] File created for " + name);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A missing file or key reads as 0. The loaded content is saved back to the same file before
	 * the value is returned.
	 */
	public int getReputation(Player p, String type){
		File file = new File("plugins//ReputationSystem//" + p.getName() + ".yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		int value = cfg.getInt("reputation." + type);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return value;
	}
	
	public void addPositiveReputation(Player p, int amount){
		UUID pID = p.getUniqueId();
		String name = Bukkit.getServer().getPlayer(pID).getName();
		File file = new File("plugins//ReputationSystem//" + name + ".yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// Example: a stored positive of 3 with amount 1 saves 4. The old value comes from a second
		// load inside getReputation, while cfg carries the rest of the file into the save.
		cfg.set("reputation.positive", getReputation(p, "positive") + amount);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void addNeutralReputation(Player p, int amount){
		UUID pID = p.getUniqueId();
		String name = Bukkit.getServer().getPlayer(pID).getName();
		File file = new File("plugins//ReputationSystem//" + name + ".yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.set("reputation.neutral", getReputation(p, "neutral") + amount);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void addNegativeReputation(Player p, int amount){
		UUID pID = p.getUniqueId();
		String name = Bukkit.getServer().getPlayer(pID).getName();
		File file = new File("plugins//ReputationSystem//" + name + ".yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.set("reputation.negative", getReputation(p, "negative") + amount);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void removePositiveReputation(Player p, int amount){
		UUID pID = p.getUniqueId();
		String name = Bukkit.getServer().getPlayer(pID).getName();
		File file = new File("plugins//ReputationSystem//" + name + ".yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// No lower bound is applied: removing 1 from a stored 0 saves -1.
		cfg.set("reputation.positive", getReputation(p, "positive") - amount);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void removeNeutralReputation(Player p, int amount){
		UUID pID = p.getUniqueId();
		String name = Bukkit.getServer().getPlayer(pID).getName();
		File file = new File("plugins//ReputationSystem//" + name + ".yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.set("reputation.neutral", getReputation(p, "neutral") - amount);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void removeNegativeReputation(Player p, int amount){
		UUID pID = p.getUniqueId();
		String name = Bukkit.getServer().getPlayer(pID).getName();
		File file = new File("plugins//ReputationSystem//" + name + ".yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.set("reputation.negative", getReputation(p, "negative") - amount);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
