// Stand-in for the server API.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class Bukkit {

	static Server server;

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}

	/**
	 * The holder is ignored here, while Bukkit's inventory keeps it.
	 */
	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}

}
