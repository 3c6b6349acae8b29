// Stand-in for the Bukkit server API: static access to the running server.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public final class Bukkit{

	static Server server;

	public static Server getServer(){
		return server;
	}

	public static Player getPlayer(String name){
		return server.getPlayer(name);
	}

	public static ConsoleCommandSender getConsoleSender(){
		return server.getConsoleSender();
	}
}
