// Stand-in for the game server: runs the plug-in that plugin.yml names from console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements CommandSender {

	final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	// The server is the console too, with every permission.
	@Override
	public boolean hasPermission(String permission) {
		return true;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("to console: " + message);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Bukkit.server = server;
		PluginManager events = server.pluginManager;
		Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		Map<String, Object> commands = (Map<String, Object>) description.get("commands");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server, new File(args.length > 0 ? args[0] : "plugins", (String) description.get("name")));
		plugin.onEnable();
		events.callEvent(new PluginEnableEvent(plugin));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			String[] words = line.split(" ");
			if (words.length < 2) continue;
			Player player = words[0].equals("join") ? new Player(words[1], (Map<String, Map<String, Object>>) description.get("permissions")) : server.players.get(words[1]);
			CommandSender sender = words[1].equals("console") ? server : player;
			if (sender == null) {
				System.out.println(words[1] + " is not online");
			} else if (words[0].equals("join")) {
				server.players.put(words[1], player);
				events.callEvent(new PlayerJoinEvent(player));
			} else if (words[0].equals("cmd") || words[0].equals("tab")) {
				String[] arguments = Arrays.copyOfRange(words, 3, words.length);
				if (player != null && words[0].equals("cmd")) events.callEvent(new PlayerCommandPreprocessEvent(player));
				// Bukkit would first test a permission that plugin.yml sets on the command, but
				// this stub passes every known command straight to onCommand or onTabComplete.
				if (!commands.containsKey(words[2])) continue;
				if (words[0].equals("tab")) System.out.println(plugin.onTabComplete(sender, new Command(), words[2], arguments));
				else plugin.onCommand(sender, new Command(), words[2], arguments);
			} else if (words[0].equals("chat")) {
				// Fired on the console thread here, while Bukkit fires this chat event from an
				// async thread.
				events.callEvent(new AsyncPlayerChatEvent(player));
			} else if (words[0].equals("quit")) {
				events.callEvent(new PlayerQuitEvent(player));
				server.players.remove(words[1]);
			} else if (words[0].equals("click") && player.getOpenInventory() != null) {
				Inventory menu = player.getOpenInventory();
				ClickType click = words.length > 3 ? ClickType.valueOf(words[3]) : ClickType.LEFT;
				InventoryClickEvent event = new InventoryClickEvent(player, menu, menu.getItem(Integer.parseInt(words[2])), click);
				events.callEvent(event);
				System.out.println(words[1] + " sees " + menu + (event.isCancelled() ? " (cancelled)" : ""));
			}
		}
		// No onDisable runs before this event here, unlike Bukkit, which calls the plug-in's
		// onDisable first; this event also carries no plug-in.
		events.callEvent(new PluginDisableEvent());
	}

}
