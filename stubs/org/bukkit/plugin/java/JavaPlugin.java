// Stand-in for Bukkit's API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	public Server server;
	public PluginDescriptionFile description;
	public File configFile;
	private FileConfiguration config;

	public Server getServer() { return server; }
	public PluginDescriptionFile getDescription() { return description; }
	public void onEnable() {}
	public void onDisable() {}

	public void saveDefaultConfig() {
		configFile.getParentFile().mkdirs();
		try {
			if (!configFile.exists()) Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration getConfig() {
		if (config != null) return config;
		config = new FileConfiguration();
		// A missing file throws here, where Bukkit would give an empty config.
		try (Reader in = new FileReader(configFile)) {
			config.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return config;
	}
}
