// Stand-in for the server API.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	public String getName() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		// Stores the given object, so later edits to it show in the menu, while Bukkit stores a
		// copy.
		items[slot] = item;
	}

	@Override
	public String toString() {
		return title + " " + Arrays.toString(items);
	}

}
