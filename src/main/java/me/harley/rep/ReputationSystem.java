/*
 * Plugin entry point: on enable it writes the default config if absent, then registers the join
 * and menu listeners and the command executor.
 */
package me.harley.rep;

import me.harley.utils.Config;
import me.harley.utils.GUI;
import me.harley.utils.JoinListener;

import org.bukkit.plugin.java.JavaPlugin;

public class ReputationSystem extends JavaPlugin{
	
	Config config = new Config();

	public void onEnable(){
		
		// Runs first, so the Config instances built by the listeners and executor below load the
		// file just written.
		init();
		getServer().getPluginManager().registerEvents(new JoinListener(), this);
		getServer().getPluginManager().registerEvents(new GUI(), this);
		
		getCommand("Reputation").setExecutor(new Reputation());
		super.onEnable();
	}
	
	private void init(){
		config.create();
	}
}
