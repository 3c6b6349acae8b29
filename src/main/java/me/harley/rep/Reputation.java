/*
 * Handles the reputation command. With no arguments a player opens the menu about themself, and
 * with one argument opens it about the named online player; both need the reputationsystem.use
 * permission. Other argument counts do nothing.
 */
package me.harley.rep;

import me.harley.utils.API;
import me.harley.utils.Config;
import me.harley.utils.GUI;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Reputation implements CommandExecutor{
	
	Config config = new Config();
	API api = new API();

	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
	
		// Only a player can open a menu; any other sender is refused.
		if (!(sender instanceof Player)) {
			sender.sendMessage("Only players can use this command!");
			return true;
		}
		Player p = (Player) sender;
	
		if (args.length == 0) {
			if (p.hasPermission("reputationsystem.use")) {
				GUI.openReputationInv(p, p);
			} else {
				p.sendMessage(config.getString("Messages.no-permission"));
			}
		} else if (args.length == 1) {
			if (p.hasPermission("reputationsystem.use")) {
				// Looks up an online player by name; an offline or misspelled name yields null,
				// and the unknown-player message is sent with the typed name put in.
				Player arg = Bukkit.getPlayer(args[0]);
				if (arg == null) {
					p.sendMessage(config.getString("Messages.unknown-player").replace("%player%", args[0]));
				} else {
					GUI.openReputationInv(p, arg);
				}
			} else {
				p.sendMessage(config.getString("Messages.no-permission"));
			}
		}
		// Returning true in every case keeps Bukkit from printing the command's usage text.
		return true;
	}
}
