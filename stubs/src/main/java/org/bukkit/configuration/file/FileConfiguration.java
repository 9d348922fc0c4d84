// Stand-in for the server API.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {

	protected FileConfiguration() {
		super(new LinkedHashMap<String, Object>(), "");
	}

}
