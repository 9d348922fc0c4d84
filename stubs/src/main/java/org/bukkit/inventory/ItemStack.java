// Stand-in for the server API: an item and its clones share one meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private Material type;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this.type = type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/**
	 * Edits to the returned meta apply at once here, while Bukkit returns a copy that needs
	 * setItemMeta.
	 */
	public ItemMeta getItemMeta() {
		if (meta == null) meta = new ItemMeta();
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	@Override
	public ItemStack clone() {
		ItemStack item = new ItemStack(type);
		item.meta = meta;
		return item;
	}

	@Override
	public String toString() {
		return type + (meta == null ? "" : " " + meta);
	}

}
