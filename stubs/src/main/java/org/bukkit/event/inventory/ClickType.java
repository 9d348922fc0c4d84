// Stand-in for the server API.
package org.bukkit.event.inventory;

public enum ClickType {
	LEFT, RIGHT
}
