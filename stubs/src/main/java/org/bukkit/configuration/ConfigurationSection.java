// Stand-in for the server API.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConfigurationSection {

	protected final Map<String, Object> map;
	private final String path;

	public ConfigurationSection(Map<String, Object> map, String path) {
		this.map = map;
		this.path = path;
	}

	public String getName() {
		return path.substring(path.lastIndexOf('.') + 1);
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public List<String> getStringList(String path) {
		Object value = get(path);
		return value instanceof List ? (List<String>) value : new ArrayList<String>();
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		if (!(value instanceof Map)) return null;
		return new ConfigurationSection((Map<String, Object>) value, this.path + "." + path);
	}

	public void set(String path, Object value) {
		// A dotted path becomes one flat key here, unlike Bukkit, which sets it inside nested
		// sections.
		map.put(path, value);
	}

	private Object get(String path) {
		Object value = map;
		for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value;
	}

}
