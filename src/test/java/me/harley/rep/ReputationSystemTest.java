/*
 * Drives the reputation plug-in end to end through StandInServer and checks the results in the
 * printed chat and in the plug-in's files. Each test starts from an empty plugins folder and
 * enables the plug-in, which writes its files under plugins/ReputationSystem. It then feeds
 * console lines through run() and compares the printed chat and menu lines with the expected text.
 * Player data is checked by reading each player's YAML file directly, and counts() can overwrite
 * those files between commands to set up a state. enable() must come before run(), because server
 * is only assigned there.
 */
package me.harley.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;

import me.harley.utils.API;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs in the scratch folder that surefire is given: enables the plug-in on the stand-in server,
 * types console lines and reads what players are sent and what plugins/ReputationSystem holds.
 */
public class ReputationSystemTest{

	/**
	 * Collects everything the server prints, both player messages and console lines, so run() can
	 * reset it and return only what its own lines produced.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	/**
	 * Null until enable(); a second enable() replaces it with a fresh server whose player list is
	 * empty, while the files on disk remain.
	 */
	private StandInServer server;

	/**
	 * Runs before each test so that no file from an earlier test, such as an edited config or a
	 * player's counts, leaks into the next; the path is relative to the working directory.
	 */
	@Before
	public void clear(){
		delete(new File("plugins"));
	}

	/**
	 * Depth first, because File.delete() fails on a folder that still has entries; on a missing
	 * path, listFiles() gives null and the final delete simply returns false.
	 */
	private void delete(File file){
		File[] files = file.listFiles();
		for(int i = 0; files != null && i < files.length; i++){
			delete(files[i]);
		}
		file.delete();
	}

	private void enable() throws Exception{
		server = new StandInServer(new PrintStream(printed, true, "UTF-8"));
		server.enable();
	}

	/**
	 * Decodes as UTF-8 so the § colour codes in the output compare correctly against the expected
	 * strings.
	 */
	private String run(String... lines) throws Exception{
		printed.reset();
		for(String line : lines){
			server.console(line);
		}
		return printed.toString("UTF-8");
	}

	private File file(String name){
		return new File("plugins/ReputationSystem/" + name + ".yml");
	}

	private YamlConfiguration load(String name){
		return YamlConfiguration.loadConfiguration(file(name));
	}

	/**
	 * Loads before setting, so the player's other keys, such as given-reputation-to, survive the
	 * save.
	 */
	private void counts(String name, int positive, int neutral, int negative) throws Exception{
		YamlConfiguration cfg = load(name);
		cfg.set("reputation.positive", positive);
		cfg.set("reputation.neutral", neutral);
		cfg.set("reputation.negative", negative);
		cfg.save(file(name));
	}

	/**
	 * Compares the three counts as one list so a failure shows all of them at once; a missing key
	 * reads as 0 through getInt.
	 */
	private void assertCounts(String name, int positive, int neutral, int negative){
		YamlConfiguration cfg = load(name);
		assertEquals(Arrays.asList(positive, neutral, negative), Arrays.asList(cfg.getInt("reputation.positive"),
				cfg.getInt("reputation.neutral"), cfg.getInt("reputation.negative")));
	}

	@Test
	public void enableWritesDefaultsAndKeepsAnExistingConfig() throws Exception{
		enable();
		assertEquals("&6You do not have permission for this!", load("config").getString("Messages.no-permission"));
		assertEquals(5, load("config").getStringList("help-page-2").size());
		YamlConfiguration cfg = load("config");
		cfg.set("Messages.no-permission", "&cNot for you");
		cfg.save(file("config"));
		// The second enable must keep the edited message rather than write the default over it.
		enable();
		assertEquals("&cNot for you", load("config").getString("Messages.no-permission"));
		// The & colour prefix in the stored message reaches chat as §.
		assertTrue(run("join Bob", "Bob /rep Bob").contains("[Bob] §cNot for you"));
	}

	@Test
	public void firstJoinWritesZeroCountsAndLaterJoinsKeepThem() throws Exception{
		enable();
		run("join Alice");
		for(String type : new String[]{"positive", "neutral", "negative"}){
			// Compared as text, since getString turns the stored number into its string form.
			assertEquals("0", load("Alice").getString("reputation." + type));
		}
		counts("Alice", 3, 2, 1);
		run("join Alice");
		assertCounts("Alice", 3, 2, 1);
	}

	@Test
	public void repWithoutArgumentOpensOwnMenuForOperatorsOnly() throws Exception{
		enable();
		run("join Alice", "join Bob", "op Alice");
		counts("Alice", 3, 2, 1);
		String menu = run("Alice /rep");
		// Each slot line shows the display name followed by the lore list in brackets.
		assertTrue(menu.contains("[Alice] menu opened: §6§lReputation of Alice"));
		assertTrue(menu.contains("slot 0: §a§lPositive [§7Alice §7has 3 §7positive reputation]"));
		assertTrue(menu.contains("slot 1: §6§lNeutral [§7Alice §7has 2 §7neutral reputation]"));
		assertTrue(menu.contains("slot 2: §c§lNegative [§7Alice §7has 1 §7negative reputation]"));
		assertTrue(menu.contains("slot 4: §6§lReport Player [§7Click to report Alice]"));
		// Reputation is an alias of rep, so the same menu output must come back.
		assertEquals(menu, run("Alice /Reputation"));
		// Bob is not an operator, and only operators get permissions on this server.
		assertEquals("[Bob] §6You do not have permission for this!", run("Bob /rep").trim());
	}

	@Test
	public void repWithNameOpensThatPlayersMenuWhenOnline() throws Exception{
		enable();
		run("join Alice", "join Bob", "op Alice");
		// The lower-case name still finds Bob, and the title uses his name as he joined.
		assertTrue(run("Alice /rep bob").contains("[Alice] menu opened: §6§lReputation of Bob"));
		assertEquals("[Alice] §6Carol is not on the server!", run("Alice /rep Carol").trim());
	}

	@Test
	public void ratingAddsOneOncePerTargetAndNeverToSelf() throws Exception{
		enable();
		run("join Alice", "join Bob", "join Carol", "join Dave", "op Alice", "op Carol", "op Dave");
		// The order matters: first the confirmation, then the menu closes, then the click is
		// cancelled.
		assertTrue(run("Alice /rep Bob", "click Alice 0").endsWith("[Alice] §6You have added a positive reputation for Bob\n"
				+ "[Alice] menu closed\nAlice's click was cancelled\n"));
		assertTrue(run("Carol /rep Bob", "click Carol 1").contains("[Carol] §6You have added a neutral reputation for Bob"));
		assertTrue(run("Dave /rep Bob", "click Dave 2").contains("[Dave] §6You have added a negative reputation for Bob"));
		assertCounts("Bob", 1, 1, 1);
		// The rater's own file records whom they rated.
		assertEquals(Arrays.asList("Bob"), load("Alice").getStringList("reputation.given-reputation-to"));

		// A second rating of the same target is refused even with another type, and no menu close
		// is printed.
		assertTrue(run("Alice /rep Bob", "click Alice 2").endsWith("[Alice] §6You have already given Bob a reputation!\n"
				+ "Alice's click was cancelled\n"));
		assertCounts("Bob", 1, 1, 1);
		// /rep with no name opens Alice's own menu, so this click targets herself.
		assertTrue(run("Alice /rep", "click Alice 0").endsWith("[Alice] §6You can not add reputation to yourself!\n"
				+ "Alice's click was cancelled\n"));
		assertCounts("Alice", 0, 0, 0);
	}

	@Test
	public void reportButtonAndEmptySlotOnlyCancelTheClick() throws Exception{
		enable();
		run("join Alice", "join Bob", "op Alice", "Alice /rep Bob");
		// The report button at slot 4 prints nothing.
		assertEquals("Alice's click was cancelled", run("click Alice 4").trim());
		// Empty slot 3 holds air, which the plug-in reports as unknown.
		assertEquals("[Alice] Unknown Item!\nAlice's click was cancelled", run("click Alice 3").trim());
		// A slot below 0 has no item at all, and nothing is printed.
		assertEquals("Alice's click was cancelled", run("click Alice -999").trim());
		assertCounts("Bob", 0, 0, 0);
		assertTrue(load("Alice").getStringList("reputation.given-reputation-to").isEmpty());
	}

	@Test
	public void apiChangesAndReadsStoredCountsAndSendsHelp() throws Exception{
		enable();
		run("join Alice");
		Player alice = Bukkit.getPlayer("Alice");
		API api = new API();
		// Removing from zero goes below zero: 0 - 1 = -1.
		api.removeNegativeReputation(alice, 1);
		assertCounts("Alice", 0, 0, -1);
		api.addPositiveReputation(alice, 3);
		api.addNeutralReputation(alice, 2);
		api.addNegativeReputation(alice, 3);
		api.removePositiveReputation(alice, 1);
		api.removeNeutralReputation(alice, 2);
		// Traced: positive 0 + 3 - 1 = 2, neutral 0 + 2 - 2 = 0, negative -1 + 3 = 2.
		assertCounts("Alice", 2, 0, 2);
		assertEquals(2, api.getReputation(alice, "positive"));
		printed.reset();
		api.sendHelpSheet(alice);
		String help = printed.toString("UTF-8");
		// Five lines in all, the page heading first.
		assertEquals(5, help.split("\n").length);
		assertTrue(help.contains("[Alice] §eRS help (Page 1/1)\n[Alice]  §6§l- §f/rep <player>"));
	}
}
