// Stand-in for the server API.
package org.bukkit.event.server;

public class PluginDisableEvent {
}
