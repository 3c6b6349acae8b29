// Stand-in for the Bukkit server API: a server with no world. It loads the plug-in that plugin.yml
// names and reads console lines: "join NAME", "op NAME", "NAME /LABEL ARGS..." and "click NAME SLOT".
package org.bukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager{

	private final PrintStream out;
	private final Map<String, OnlinePlayer> players = new LinkedHashMap<String, OnlinePlayer>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();

	public StandInServer(PrintStream out){
		this.out = out;
	}

	public static void main(String[] args) throws Exception{
		StandInServer server = new StandInServer(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		server.enable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for(String line; (line = in.readLine()) != null;){
			try{
				server.console(line);
			}catch(IllegalArgumentException e){
				server.out.println(e.getMessage());
			}catch(Exception e){
				e.printStackTrace(server.out);
			}
		}
	}

	// Loads plugin.yml, creates its main class, registers its commands and enables it
	@SuppressWarnings("unchecked")
	public void enable() throws Exception{
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for(Map.Entry<String, Map<String, Object>> entry : declared.entrySet()){
			PluginCommand command = new PluginCommand();
			commands.put(entry.getKey().toLowerCase(), command);
			if(entry.getValue() != null && entry.getValue().get("aliases") != null){
				for(Object alias : (List<Object>) entry.getValue().get("aliases")){
					commands.put(alias.toString().toLowerCase(), command);
				}
			}
		}
		JavaPlugin plugin = Class.forName((String) description.get("main")).asSubclass(JavaPlugin.class).newInstance();
		plugin.onEnable();
	}

	public void console(String line) throws Exception{
		String[] words = line.trim().split("\\s+");
		if(words.length == 2 && words[0].equals("join")){
			OnlinePlayer player = new OnlinePlayer(words[1]);
			players.put(player.name.toLowerCase(), player);
			callEvent(new PlayerJoinEvent(player));
		}else if(words.length == 2 && words[0].equals("op")){
			online(words[1]).op = true;
		}else if(words.length == 3 && words[0].equals("click")){
			OnlinePlayer player = online(words[1]);
			if(player.view == null){
				throw new IllegalArgumentException(player.name + " has no menu open");
			}
			InventoryClickEvent event = new InventoryClickEvent(player.view, Integer.parseInt(words[2]));
			callEvent(event);
			out.println(player.name + "'s click was " + (event.isCancelled() ? "cancelled" : "not cancelled"));
		}else if(words.length >= 2 && words[1].startsWith("/")){
			String label = words[1].substring(1);
			PluginCommand command = commands.get(label.toLowerCase());
			if(command == null){
				throw new IllegalArgumentException("Unknown command: /" + label);
			}
			command.execute(online(words[0]), label, Arrays.copyOfRange(words, 2, words.length));
		}else if(!line.trim().isEmpty()){
			throw new IllegalArgumentException("Unknown console line: " + line);
		}
	}

	private OnlinePlayer online(String name){
		OnlinePlayer player = players.get(name.toLowerCase());
		if(player == null){
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	public void registerEvents(Listener listener, Plugin plugin){
		// Only public methods are found here, whereas Bukkit also registers non-public
		// @EventHandler methods that the listener class declares.
		for(Method method : listener.getClass().getMethods()){
			if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1){
				handlers.add(new Object[]{listener, method});
			}
		}
	}

	public void callEvent(Event event) throws Exception{
		// Handlers run in registration order, with no priorities and no skipping of cancelled
		// events, unlike Bukkit.
		for(Object[] handler : handlers){
			Method method = (Method) handler[1];
			if(method.getParameterTypes()[0].isInstance(event)){
				method.invoke(handler[0], event);
			}
		}
	}

	public PluginManager getPluginManager(){
		return this;
	}

	/**
	 * The owner and type are ignored and every menu has five slots, where Bukkit sizes the
	 * inventory by its type.
	 */
	public Inventory createInventory(InventoryHolder owner, InventoryType type, String title){
		return new Menu(title);
	}

	public Player getPlayer(UUID id){
		for(OnlinePlayer player : players.values()){
			if(player.id.equals(id)){
				return player;
			}
		}
		return null;
	}

	public Player getPlayer(String name){
		// Matches only the exact name, ignoring case, whereas Bukkit's getPlayer(String) also
		// accepts the start of an online player's name.
		return players.get(name.toLowerCase());
	}

	public PluginCommand getPluginCommand(String name){
		return commands.get(name);
	}

	public ConsoleCommandSender getConsoleSender(){
		return out::println;
	}

	private static class Menu implements Inventory{

		// A hopper's five slots
		final ItemStack[] slots = new ItemStack[5];
		final String title;

		Menu(String title){
			this.title = title;
		}

		public String getName(){
			return title;
		}

		public ItemStack getItem(int slot){
			return slots[slot];
		}

		public void setItem(int slot, ItemStack item){
			slots[slot] = item;
		}
	}

	private class OnlinePlayer implements Player{

		final String name;
		final UUID id = UUID.randomUUID();
		boolean op;
		InventoryView view;

		OnlinePlayer(String name){
			this.name = name;
		}

		public String getName(){
			return name;
		}

		public UUID getUniqueId(){
			return id;
		}

		// No permissions plug-in: operators have every permission, others none
		public boolean hasPermission(String permission){
			return op;
		}

		public void sendMessage(String message){
			out.println("[" + name + "] " + message);
		}

		public InventoryView openInventory(Inventory inventory){
			view = new InventoryView(this, inventory);
			sendMessage("menu opened: " + inventory.getName());
			for(int slot = 0; slot < 5; slot++){
				ItemStack item = inventory.getItem(slot);
				if(item != null){
					ItemMeta meta = item.getItemMeta();
					sendMessage("  slot " + slot + ": " + meta.getDisplayName() + " " + meta.getLore());
				}
			}
			return view;
		}

		public void closeInventory(){
			view = null;
			sendMessage("menu closed");
		}
	}
}
