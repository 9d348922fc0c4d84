// Stand-in for the server API.
package org.bukkit.event.server;

public class PluginEnableEvent {

	private final Object plugin;

	public PluginEnableEvent(Object plugin) {
		this.plugin = plugin;
	}

	public Object getPlugin() {
		return plugin;
	}

}
