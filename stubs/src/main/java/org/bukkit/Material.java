// Stand-in for the server API.
package org.bukkit;

public enum Material {
	GREEN_RECORD, RECORD_4, LEVER, REDSTONE_TORCH_ON
}
