/*
 * Plays configured sounds when players chat, run commands, join or quit, and keeps each player's
 * per-event opt-outs across restarts. Each event handler passes its section under "Sounds" to
 * playsound, which checks player names against the opt-out sets held statically in SoundConfig.
 * Players open a settings menu with the command, and clicks in it are forwarded to
 * SoundConfig.change. The opt-out sets are read from sounds.save when this plugin's enable event
 * arrives and are written back on plugin disable events.
 */
package kame.kamesound;

import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Compared with the config file's "version" key in loadConfig; any other value, including a
	 * missing key read as 0.0, replaces the file.
	 */
	private static final double version = 1.3;
	/**
	 * Static so every handler reads the current config; loadConfig replaces it on enable and on
	 * reload.
	 */
	private static FileConfiguration config;

	@Override
	public void onEnable() {
		loadConfig();
		// Listeners are registered after loadConfig so no handler runs while config is still null.
		getServer().getPluginManager().registerEvents(this, this);
	}

	@EventHandler(priority = EventPriority.MONITOR)
	private void onCommandPreprocess(PlayerCommandPreprocessEvent event) {
		// The section's last path segment ("CmdsSound") is the key SoundConfig.contains matches,
		// so renaming a config section also needs a matching case there.
		this.playsound(config.getConfigurationSection("Sounds.CmdsSound"), event.getPlayer());
	}

	/**
	 * Chat events arrive off the main thread, so the shared opt-out sets are concurrent ones.
	 */
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	private void onAsyncPlayerChat(AsyncPlayerChatEvent event) {
		this.playsound(config.getConfigurationSection("Sounds.ChatSound"), event.getPlayer());
	}

	@EventHandler(priority = EventPriority.MONITOR)
	private void onPlayerJoin(PlayerJoinEvent event) {
		this.playsound(config.getConfigurationSection("Sounds.JoinSound"), event.getPlayer());
	}

	@EventHandler(priority = EventPriority.MONITOR)
	private void onPlayerQuit(PlayerQuitEvent event) {
		this.playsound(config.getConfigurationSection("Sounds.QuitSound"), event.getPlayer());
	}

	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	private void onConfigChange(InventoryClickEvent event) {
		if (event.getInventory() == null || event.getCurrentItem() == null) return;
		// Only the plugin's own menu is handled, so this title must match the one
		// SoundConfig.OpenInv gives it.
		if (!event.getInventory().getName().equals(ChatColor.AQUA + "kamesound config")) return;
		// Cancelling for every click type keeps players from taking or moving the menu items.
		event.setCancelled(true);
		if (event.getClick() == ClickType.LEFT && event.getCurrentItem().hasItemMeta() && event.getCurrentItem().getItemMeta().hasDisplayName()) {
			click((Player) event.getWhoClicked());
			// substring(2) drops the two-character color code at the start of the name, so a green
			// "Chat sound" becomes "Chat sound", the label SoundConfig.change switches on.
			String type = event.getCurrentItem().getItemMeta().getDisplayName().substring(2);
			SoundConfig.change(type, event.getInventory(), event.getWhoClicked().getName());
		}
	}

	private void click(Player player) {
		// Both the namespaced and the older sound name are sent; a name the client does not know
		// is simply not heard.
		player.playSound(player.getLocation(), "minecraft:ui.button.click", 0.5F, 0.5F);
		player.playSound(player.getLocation(), "random.click", 0.5F, 0.5F);
	}

	/**
	 * A missing section arrives as null and throws here. Players whose name is in the matching
	 * opt-out set hear nothing.
	 */
	private void playsound(ConfigurationSection section, Player player) {
		// Volume is fixed at 10 and the pitch is read as a double and cast to float; with
		// allplayer false only the triggering player can hear it.
		if (!section.getBoolean("enable")) return;
		if (!section.getBoolean("allplayer")) {
			if (!SoundConfig.contains(section.getName(), player.getName())) {
				for (String sound : section.getStringList("sounds"))
					player.playSound(player.getLocation(), sound, 10, (float) section.getDouble("pitch"));
			}
		} else {
			// With allplayer set, the opt-out check uses each listener's own name, not the
			// triggering player's.
			for (Player pl : Bukkit.getOnlinePlayers()) {
				if (!SoundConfig.contains(section.getName(), pl.getName())) {
					for (String sound : section.getStringList("sounds"))
						pl.playSound(pl.getLocation(), sound, 10, (float) section.getDouble("pitch"));
				}
			}
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Any other argument, or reload without kamesound.admin, falls through to opening the menu
		// for players holding kamesound.user; returning true in every case means no usage message
		// is shown.
		if (args.length > 0 && args[0].equals("reload") && sender.hasPermission("kamesound.admin")) {
			loadConfig();
			sender.sendMessage(ChatColor.GREEN + "[kame.] config reloaded!");
			return true;
		} else if (sender instanceof Player && sender.hasPermission("kamesound.user")) SoundConfig.OpenInv((Player) sender);
		return true;
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		// Only the first argument is completed, and only senders with kamesound.admin are offered
		// "reload".
		if (args.length == 1 && sender.hasPermission("kamesound.admin")) return Arrays.asList("reload");
		return new ArrayList<String>();
	}

	private void loadConfig() {
		saveDefaultConfig();
		config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
		// A config with a different version is moved to config-old.yml, then the bundled default
		// is written and loaded in its place.
		if (config.getDouble("version") != version) {
			try {
				File file = new File(getDataFolder(), "config.yml");
				// The move must come first because saveDefaultConfig only writes config.yml when
				// the file is absent.
				Files.move(file, new File(getDataFolder(), "config-old.yml"));
				saveDefaultConfig();
				config = YamlConfiguration.loadConfiguration(file);
			} catch (IOException e) {
				// If the move fails, the loaded config with the old version stays in use.
				e.printStackTrace();
			}
		}
	}

	/**
	 * PluginEnableEvent fires for every plugin; the saved opt-outs are merged in only on this one's.
	 */
	@EventHandler
	private void onPluginEnable(PluginEnableEvent event) {
		if (event.getPlugin() != this) return;
		// A missing sounds.save yields an empty configuration, so every contains check fails and
		// the sets keep their contents.
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "sounds.save"));
		if (config.contains("chat")) SoundConfig.chat.addAll(config.getStringList("chat"));
		if (config.contains("join")) SoundConfig.join.addAll(config.getStringList("join"));
		if (config.contains("quit")) SoundConfig.quit.addAll(config.getStringList("quit"));
		if (config.contains("cmds")) SoundConfig.cmds.addAll(config.getStringList("cmds"));
	}

	@EventHandler
	private void onPluginDisable(PluginDisableEvent event) throws IOException {
		// Each set is copied into a list, the form the load side reads back with getStringList;
		// sounds.save is rewritten in full each time.
		YamlConfiguration config = new YamlConfiguration();
		config.set("chat", new ArrayList<String>(SoundConfig.chat));
		config.set("join", new ArrayList<String>(SoundConfig.join));
		config.set("quit", new ArrayList<String>(SoundConfig.quit));
		config.set("cmds", new ArrayList<String>(SoundConfig.cmds));
		config.save(new File(getDataFolder(), "sounds.save"));
	}

}
