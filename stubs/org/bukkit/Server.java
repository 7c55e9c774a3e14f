// Stand-in for Bukkit's server; main plays kills.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import net.milkbowl.vault.Vault;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public final Map<String, Object> plugins = new HashMap<>();
	public final Map<Class<?>, Object> services = new HashMap<>();
	private final Map<Listener, Object> listeners = new HashMap<>();

	/**
	 * Bukkit returns separate PluginManager and ServicesManager objects, but this stub serves as
	 * both.
	 */
	public Server getPluginManager() { return this; }
	public Server getServicesManager() { return this; }
	public Object getPlugin(String name) { return plugins.get(name); }
	public void registerEvents(Listener listener, Object plugin) { listeners.put(listener, plugin); }

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		T provider = service.cast(services.get(service));
		return provider == null ? null : new RegisteredServiceProvider<>(provider);
	}

	public void disablePlugin(JavaPlugin plugin) { listeners.values().removeIf(plugin::equals); plugin.onDisable(); }

	public void load(File pluginsFolder) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile();
		description.load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).newInstance();
		plugin.server = this;
		plugin.description = description;
		plugin.configFile = new File(pluginsFolder, description.getName() + "/config.yml");
		plugins.put(description.getName(), plugin);
		plugin.onEnable();
	}

	public void kill(Player victim, Player killer, EntityDamageEvent damage) throws Exception {
		victim.killer = killer;
		victim.lastDamageCause = damage;
		PlayerDeathEvent event = new PlayerDeathEvent(victim);
		// Handlers run in map order, ignoring the priority Bukkit sorts by.
		for (Listener listener : listeners.keySet()) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.plugins.put("Vault", new Vault());
		server.services.put(Economy.class, new Economy());
		server.load(new File("plugins"));
		for (int i = 2; i < args.length; i += 3) {
			Player killer = new Player(args[i - 2]);
			Entity damager = args[i].equals("PROJECTILE") ? new Arrow(killer) : killer;
			server.kill(new Player(args[i - 1]), killer, new EntityDamageByEntityEvent(damager, EntityDamageEvent.DamageCause.valueOf(args[i])));
		}
	}
}
