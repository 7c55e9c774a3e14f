// Stand-in for Bukkit's API.
package org.bukkit.plugin;

/**
 * Read as properties, not YAML.
 */
public class PluginDescriptionFile extends org.bukkit.configuration.file.FileConfiguration {
	public String getName() { return getString("name"); }
	public String getVersion() { return getString("version"); }
}
