/*
 * Makes sure every joining player has a reputation file, creating one with zero counts if absent.
 */
package me.harley.utils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener{
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
		
		Player p = e.getPlayer();
		API.createPlayer(p);
		
	}
	

}
