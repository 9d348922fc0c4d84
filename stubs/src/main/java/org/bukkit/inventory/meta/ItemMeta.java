// Stand-in for the server API: lore, flags and levels are not kept.
package org.bukkit.inventory.meta;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {

	private String displayName;
	private final Set<Enchantment> enchants = EnumSet.noneOf(Enchantment.class);

	public String getDisplayName() {
		return displayName;
	}

	public boolean hasDisplayName() {
		return displayName != null;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public void setLore(List<String> lore) {
	}

	public void addItemFlags(ItemFlag... flags) {
	}

	public boolean hasEnchant(Enchantment enchantment) {
		return enchants.contains(enchantment);
	}

	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		// Returns true only when the enchantment is new, while Bukkit also returns true when just
		// the level changes.
		return enchants.add(enchantment);
	}

	public boolean removeEnchant(Enchantment enchantment) {
		return enchants.remove(enchantment);
	}

	@Override
	public String toString() {
		return "\"" + displayName + "\"" + (enchants.isEmpty() ? "" : " " + enchants);
	}

}
