// Stand-in for the game server's player: prints what the player would hear and see.
package org.bukkit.entity;

import java.util.Map;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements HumanEntity, CommandSender {

	private final String name;
	private final Map<String, Map<String, Object>> permissions;
	private Inventory openInventory;

	public Player(String name, Map<String, Map<String, Object>> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	@Override
	public String getName() {
		return name;
	}

	// A player has the permissions that plugin.yml gives "default: true".
	@Override
	public boolean hasPermission(String permission) {
		return permissions.containsKey(permission) && Boolean.TRUE.equals(permissions.get(permission).get("default"));
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("to " + name + ": " + message);
	}

	public Location getLocation() {
		return new Location();
	}

	public void playSound(Location location, String sound, float volume, float pitch) {
		System.out.println(name + " hears " + sound + " " + volume + " " + pitch);
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		System.out.println(name + " sees " + inventory);
	}

	/**
	 * Gives the last inventory opened, or null, while Bukkit returns an InventoryView that is
	 * never null.
	 */
	public Inventory getOpenInventory() {
		return openInventory;
	}

}
