// Stand-in for the server API: each colour prints as the section sign and its code.
package org.bukkit;

public enum ChatColor {

	AQUA, GREEN, RED;

	@Override
	public String toString() {
		return "\u00a7" + "bac".charAt(ordinal());
	}

}
