/*
 * Builds and handles the hopper menu that shows a player's reputation and lets the viewer rate
 * them. openReputationInv puts the target's name in the title and gives each rating a pane with
 * the current count in its lore. onInventoryClick reads the name back from the title, rebuilds the
 * same panes and compares the clicked item to them. A rating records the target in the clicker's
 * given-reputation-to list, so a player may rate another only once, whichever rating they pick,
 * and then adds one to the target's counter through API.
 */
package me.harley.utils;

import java.io.File;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class GUI implements Listener{
	
	Config config = new Config();
	/**
	 * Static so the static openReputationInv can use it.
	 */
	static API api = new API(); 
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e){
		Player p = (Player) e.getWhoClicked();
		UUID pID = p.getUniqueId();
		String name = Bukkit.getServer().getPlayer(pID).getName();
		// The inventory title carries the name of the target
		if (e.getInventory().getName().contains("§6§lReputation of ")) {
			// Removing the prefix leaves the name set by openReputationInv; a name that matches no
			// online player gives null.
			@SuppressWarnings("deprecation")
			Player targetpl = Bukkit.getPlayer(e.getInventory().getName().replace("§6§lReputation of ", ""));
			// The target has left since the menu opened; the click is only blocked
			if (targetpl == null) {
				e.setCancelled(true);
				return;
			}
			
			UUID tID = targetpl.getUniqueId();
			String targetname = Bukkit.getServer().getPlayer(tID).getName();
			
			File file = new File("plugins//ReputationSystem//" + targetname + ".yml");
			YamlConfiguration targetcfg = YamlConfiguration.loadConfiguration(file);
			
			File pfile = new File("plugins//ReputationSystem//" + name + ".yml");
			YamlConfiguration Pcfg = YamlConfiguration.loadConfiguration(pfile);
			
			ItemStack clicked = e.getCurrentItem();
			// A click outside the window has no item; it is only blocked
			if (clicked == null) {
				e.setCancelled(true);
				return;
			}

			// Equality includes the lore, which is rebuilt with the count read now. If the count
			// changed after the menu opened, the pane no longer matches and the click falls to the
			// unknown-item branch. The replace applies only to the literal, so a name containing X
			// is left as it is.
			if (clicked.equals(
					new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (byte) 5).setName("§a§lPositive")
							.setLore("§7" + targetname + " §7has X §7positive reputation"
									.replace("X", String.valueOf(api.getReputation(targetpl, "positive"))))
							.build())) {
				// Cancelling keeps the pane from being taken out of the menu.
				e.setCancelled(true);
				if (targetname.equals(name)) {
					p.sendMessage(config.getString("Messages.cant-add-reputation-to-self"));
					return;
				}
				// One entry per target covers all three ratings, so after a positive rating the
				// neutral and negative panes also give the already-given message.
				if (!Pcfg.getStringList("reputation.given-reputation-to").contains(targetname)) {
					p.sendMessage(
							config.getString("Messages.added-positive").replace("%player%", targetname));

					List<String> players = Pcfg.getStringList("reputation.given-reputation-to");
					players.add(targetname);
					Pcfg.set("reputation.given-reputation-to", players);
					p.closeInventory();
					api.saveConfig(pfile, Pcfg);
					// The target's snapshot is saved before the increment, because
					// addPositiveReputation reloads the file; saving it afterwards would overwrite
					// the new count with the old one.
					api.saveConfig(file, targetcfg);

					api.addPositiveReputation(targetpl, 1);
				} else {
					p.sendMessage(config.getString("Messages.already-give-rep").replace("%player%", targetname));
				}
			} else if (clicked.equals(new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (byte) 1).setName("§6§lNeutral")
					.setLore("§7" + targetname + " §7has " + api.getReputation(targetpl, "neutral") + " §7neutral reputation")
					.build())) {
				e.setCancelled(true);
				if (targetname.equals(name)) {
					p.sendMessage(config.getString("Messages.cant-add-reputation-to-self"));
					return;
				}
				if (!Pcfg.getStringList("reputation.given-reputation-to").contains(targetname)) {
					p.sendMessage(
							config.getString("Messages.added-neutral").replace("%player%", targetname));

					List<String> players = Pcfg.getStringList("reputation.given-reputation-to");
					players.add(targetname);
					Pcfg.set("reputation.given-reputation-to", players);
					p.closeInventory();
					api.saveConfig(pfile, Pcfg);
					api.saveConfig(file, targetcfg);

					api.addNeutralReputation(targetpl, 1);
				} else {
					p.sendMessage(config.getString("Messages.already-give-rep").replace("%player%", targetname));
				}
			} else if (clicked.equals(new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (byte) 14)
					.setName("§c§lNegative")
					.setLore("§7" + targetname + " §7has " + api.getReputation(targetpl, "negative") + " §7negative reputation")
					.build())) {
				e.setCancelled(true);
				if (targetname.equals(name)) {
					p.sendMessage(config.getString("Messages.cant-add-reputation-to-self"));
					return;
				}
				if (!Pcfg.getStringList("reputation.given-reputation-to").contains(targetname)) {
					p.sendMessage(
							config.getString("Messages.added-negative").replace("%player%", targetname));

					List<String> players = Pcfg.getStringList("reputation.given-reputation-to");
					players.add(targetname);
					Pcfg.set("reputation.given-reputation-to", players);
					p.closeInventory();
					api.saveConfig(pfile, Pcfg);
					api.saveConfig(file, targetcfg);

					api.addNegativeReputation(targetpl, 1);
				} else {
					p.sendMessage(config.getString("Messages.already-give-rep").replace("%player%", targetname));
				}
			} else if (clicked.equals(new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (byte) 0)
					.setName("§6§lReport Player").setLore("§7Click to report " + targetname).build())) {
				// The report pane does nothing beyond blocking the click.
				e.setCancelled(true);
			} else {
				// Any other item is blocked after a plain chat message.
				p.sendMessage("Unknown Item!");
				e.setCancelled(true);
			}
		}
	}
	

	/**
	 * Fills slots 0 to 2 with the positive, neutral and negative panes and slot 4 with the report
	 * pane, leaving slot 3 of the five-slot hopper empty. Counts come from the target's file at
	 * this moment; for example, a stored neutral of 2 gives the lore "has 2 neutral reputation".
	 */
	public static void openReputationInv(Player p, Player target){
		Inventory inv = Bukkit.getServer().createInventory(null, InventoryType.HOPPER, "§6§lReputation of " + target.getName());
		inv.setItem(0, new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (byte) 5).setName("§a§lPositive").setLore("§7" + target.getName() + " §7has X §7positive reputation".replace("X", String.valueOf(api.getReputation(target, "positive")))).build());
		inv.setItem(1, new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (byte) 1).setName("§6§lNeutral").setLore("§7" + target.getName() + " §7has " + api.getReputation(target, "neutral") + " §7neutral reputation").build());
		inv.setItem(2, new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (byte) 14).setName("§c§lNegative").setLore("§7" + target.getName() + " §7has " + api.getReputation(target, "negative") + " §7negative reputation").build());
		inv.setItem(4, new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (byte) 0).setName("§6§lReport Player").setLore("§7Click to report " + target.getName()).build());
		
		p.openInventory(inv);
	}
}
