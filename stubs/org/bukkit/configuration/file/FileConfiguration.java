// Stand-in for Bukkit's API.
package org.bukkit.configuration.file;

/**
 * Parses properties, not YAML.
 */
public class FileConfiguration extends java.util.Properties {
	public String getString(String key) { return getProperty(key); }
	public double getDouble(String key) { return Double.parseDouble(getProperty(key, "0")); }
}
