/*
 * Holds the per-event opt-out sets of player names and builds and updates the nine-slot settings
 * menu. OpenInv fills the menu from the sets; Main's click handler passes the clicked item's label
 * to change, which flips membership through toggle and updates the item in place. contains answers
 * Main.playsound, keyed by config section name.
 */
package kame.kamesound;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SoundConfig {

	public static FileConfiguration config;
	/**
	 * A name in a set means that player has opted out of that event's sound; change maps menu
	 * labels and contains maps section names onto these sets.
	 */
	public static Set<String> chat = ConcurrentHashMap.newKeySet();
	public static Set<String> join = ConcurrentHashMap.newKeySet();
	public static Set<String> quit = ConcurrentHashMap.newKeySet();
	public static Set<String> cmds = ConcurrentHashMap.newKeySet();

	/**
	 * Returns a clone, so the item placed in a slot is independent of the stack passed in; an
	 * exception from addItemFlags is caught so the menu is still built.
	 */
	private static ItemStack setNameLore(ItemStack item, String name, String... lore) {
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(name);
		im.setLore(lore.length != 0 ? Arrays.asList(lore) : new ArrayList<String>());
		try {
			im.addItemFlags(ItemFlag.values());
		} catch (Exception e) {
		}
		item.setItemMeta(im);
		return item.clone();
	}

	/**
	 * Slots 0 and 1 hold the bulk buttons and slots 3 to 6 one button per event, with a lever for
	 * an opted-out event and a redstone torch for an enabled one; these slot numbers must match
	 * the ones change passes to toggle.
	 */
	private static void setItems(Inventory inv, String name) {
		ItemStack item = new ItemStack(Material.GREEN_RECORD);
		inv.setItem(0, setNameLore(item, ChatColor.GREEN + "All Sound on"));

		item = new ItemStack(Material.RECORD_4);
		inv.setItem(1, setNameLore(item, ChatColor.RED + "All Sound off"));

		item = new ItemStack(chat.contains(name) ? Material.LEVER : Material.REDSTONE_TORCH_ON);
		inv.setItem(3, setNameLore(item, ChatColor.GREEN + "Chat sound"));

		item = new ItemStack(join.contains(name) ? Material.LEVER : Material.REDSTONE_TORCH_ON);
		inv.setItem(4, setNameLore(item, ChatColor.GREEN + "Join sound"));

		item = new ItemStack(quit.contains(name) ? Material.LEVER : Material.REDSTONE_TORCH_ON);
		inv.setItem(5, setNameLore(item, ChatColor.GREEN + "Quit sound"));

		item = new ItemStack(cmds.contains(name) ? Material.LEVER : Material.REDSTONE_TORCH_ON);
		inv.setItem(6, setNameLore(item, ChatColor.GREEN + "Command sound"));
	}

	/**
	 * The bulk cases toggle only the sets not already in the wanted state, so "All Sound off" with
	 * chat already muted leaves chat muted and mutes the other three; unknown labels do nothing.
	 */
	public static void change(String type, Inventory inv, String name) {
		switch (type) {
			case "Chat sound" :
				toggle(chat, name, inv, 3);
				break;
			case "Join sound" :
				toggle(join, name, inv, 4);
				break;
			case "Quit sound" :
				toggle(quit, name, inv, 5);
				break;
			case "Command sound" :
				toggle(cmds, name, inv, 6);
				break;
			case "All Sound on" :
				if (chat.contains(name)) toggle(chat, name, inv, 3);
				if (join.contains(name)) toggle(join, name, inv, 4);
				if (quit.contains(name)) toggle(quit, name, inv, 5);
				if (cmds.contains(name)) toggle(cmds, name, inv, 6);
				break;
			case "All Sound off" :
				if (!chat.contains(name)) toggle(chat, name, inv, 3);
				if (!join.contains(name)) toggle(join, name, inv, 4);
				if (!quit.contains(name)) toggle(quit, name, inv, 5);
				if (!cmds.contains(name)) toggle(cmds, name, inv, 6);
				break;
			default : break;
		}
	}

	private static void toggle(Set<String> sets, String name, Inventory inv, int slot) {
		ItemStack item = inv.getItem(slot);
		ItemMeta im = item.getItemMeta();
		// The glint flips on every toggle and starts off when the menu opens, so it marks an odd
		// number of changes since opening rather than whether the sound is on.
		if (im.hasEnchant(Enchantment.DAMAGE_ALL)) {
			im.removeEnchant(Enchantment.DAMAGE_ALL);
		} else {
			im.addEnchant(Enchantment.DAMAGE_ALL, 0, true);
		}
		item.setItemMeta(im);
		// The material follows the new membership: removing the name re-enables the sound and
		// shows a torch, adding it shows a lever.
		if (sets.contains(name)) {
			sets.remove(name);
			item.setType(Material.REDSTONE_TORCH_ON);
			inv.setItem(slot, item);
		} else {
			sets.add(name);
			item.setType(Material.LEVER);
			inv.setItem(slot, item);
		}
	}

	public static void OpenInv(Player player) {
		// This title must equal the string Main.onConfigChange compares against, or clicks in the
		// menu are ignored.
		Inventory inv = Bukkit.createInventory(null, 9, ChatColor.AQUA + "kamesound config");
		setItems(inv, player.getName());
		player.openInventory(inv);
	}

	/**
	 * Any type without a case here returns false, so that player hears the sound.
	 */
	public static boolean contains(String type, String name) {
		switch (type) {
			case "ChatSound" :
				return chat.contains(name);
			case "JoinSound" :
				return join.contains(name);
			case "QuitSound" :
				return quit.contains(name);
			case "CmdsSound" :
				return cmds.contains(name);
		}
		return false;
	}

}
