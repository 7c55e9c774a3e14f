/*
 * The constructor reads the URL and builds the form body but sends nothing; start posts that body
 * and turns any status other than 200 into an IOException. An HttpURLConnection serves a single
 * request, so each Metrics object can post only once.
 */
package com.zallelix.pvp;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.plugin.java.JavaPlugin;

// Posts the plugin's name and version to the stats server at "metrics-url".
public class Metrics {
	private final HttpURLConnection connection;
	private final String stats;

	public Metrics(JavaPlugin plugin) throws IOException {
		connection = (HttpURLConnection) new URL(plugin.getConfig().getString("metrics-url")).openConnection();
		stats = "name=" + plugin.getDescription().getName() + "&version=" + plugin.getDescription().getVersion();
	}

	public void start() throws IOException {
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.getOutputStream().write(stats.getBytes());
		if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + connection.getResponseCode());
		}
	}
}
