/*
 * Loads the plugin named in plugin.yml into the stub Server and replays kills, checking the chat
 * lines that the stub Player prints to stdout. play registers the given Vault plugin and Economy
 * provider and loads from a temporary plugins folder. It then kills a new alice once for each
 * damage event.
 */
package com.zallelix.pvp;

import static org.bukkit.event.entity.EntityDamageEvent.DamageCause.*;
import static org.junit.Assert.assertEquals;

import java.io.*;
import java.nio.file.Files;
import net.milkbowl.vault.Vault;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.Server;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class PvpTest {
	@Rule public TemporaryFolder dir = new TemporaryFolder();
	Vault vault = new Vault();
	Economy economy = new Economy();
	Player bob = new Player("bob");
	EntityDamageEvent melee = new EntityDamageByEntityEvent(bob, ENTITY_ATTACK);

	String play(Vault plugin, Economy provider, Player killer, EntityDamageEvent... damages) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Not restored afterwards; the captured text holds everything printed from here on,
		// including during load.
		System.setOut(new PrintStream(out));
		Server server = new Server();
		server.plugins.put("Vault", plugin);
		server.services.put(Economy.class, provider);
		server.load(dir.getRoot());
		for (EntityDamageEvent damage : damages) server.kill(new Player("alice"), killer, damage);
		return out.toString();
	}

	@Test
	public void meleeKill() throws Exception {
		Files.write(dir.newFolder("PvP").toPath().resolve("config.yml"), "moneydeath: 3\nmoneyreward: 4".getBytes());
		// alice goes 5 - 3 = 2 and bob goes 0 + 4 = 4, as asserted.
		economy.depositPlayer("alice", 5);
		assertEquals("alice: [PvP] You've lost 3.00 money and now have 2.00 money.\nbob: [PvP] You've gained 4.00 money and now have 4.00 money.\n",
				play(vault, economy, bob, melee));
	}

	@Test
	public void arrowKill() throws Exception {
		// alice starts at 0, so the stub Economy refuses the withdrawal, yet bob, the arrow's
		// shooter, is still paid.
		assertEquals("alice: [PvP] An error occured: Insufficient funds\nbob: [PvP] You've gained 10.00 money and now have 10.00 money.\n",
				play(vault, economy, bob, new EntityDamageByEntityEvent(new Arrow(bob), PROJECTILE)));
	}

	@Test
	public void noPlayerKiller() throws Exception {
		Entity skeleton = () -> EntityType.SKELETON;
		assertEquals("", play(vault, economy, null, new EntityDamageEvent(FALL),
				new EntityDamageByEntityEvent(new Arrow(skeleton), PROJECTILE), new EntityDamageByEntityEvent(skeleton, ENTITY_ATTACK)));
	}

	@Test
	public void noVaultOrEconomy() throws Exception {
		// Covers no Vault plugin, then Vault without an Economy service.
		assertEquals("", play(null, null, bob, melee) + play(vault, null, bob, melee));
	}
}
