// Stand-in for the Bukkit server API: the base class of a plug-in's main class.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin{

	public Server getServer(){
		return Bukkit.getServer();
	}

	// Null when plugin.yml declares no command of that name or alias
	public PluginCommand getCommand(String name){
		return getServer().getPluginCommand(name.toLowerCase());
	}

	public void onEnable(){
	}
}
