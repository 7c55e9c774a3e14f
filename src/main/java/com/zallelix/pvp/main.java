/*
 * Charges a configured amount to a player killed by another player and pays a configured reward to
 * the killer through the Vault economy. On enable it saves the default config, registers itself as
 * the event listener and looks up the Vault Economy provider into the static econ field, disabling
 * itself if none is found. The death handler branches on the last damage cause: direct entity
 * attacks use the killer the server reports, while arrow kills take the shooter from the arrow.
 * Each side is then told the formatted amount and new balance, or the economy's error message.
 */
package com.zallelix.pvp;

import java.io.IOException;
import java.util.logging.Logger;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.ChatColor;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {
	public static final Logger log = Logger.getLogger("Minecraft");
	public static Economy econ = null;
	public static Permission perms = null;
	public static Chat chat = null;
	/**
	 * Put in front of every log line and chat message this class sends.
	 */
	private static String prefix = "[PvP] ";

	public void onDisable() {

	}

	public void onEnable() {
		// Writes the bundled config only when none exists yet, so the moneydeath and moneyreward
		// keys read later are present.
		this.saveDefaultConfig();
		this.getServer().getPluginManager().registerEvents(this, this);
		// onDeath calls econ without a null check, so the plugin disables itself here rather than
		// run without a provider.
		if (!setupEconomy()) {
			log.severe(String.format(prefix
					+ " - Disabled due to no Vault dependency found!",
					getDescription().getName()));
			getServer().getPluginManager().disablePlugin(this);
			return;
		} else {
			log.severe(String.format(prefix + " - Hooked into vault!",
					getDescription().getName()));
		}
		// A failure to start stats submission is ignored and does not stop the plugin.
		try {
			Metrics metrics = new Metrics(this);
			metrics.start();
		} catch (IOException e) {
			// Failed to submit the stats :-(
		}
	}

	/**
	 * Returns false if Vault is not loaded, if no Economy service is registered, or if the
	 * registration yields a null provider; only on true is econ set.
	 */
	private boolean setupEconomy() {

		if (getServer().getPluginManager().getPlugin("Vault") == null) {
			return false;
		}
		RegisteredServiceProvider<Economy> rsp = getServer()
				.getServicesManager().getRegistration(Economy.class);
		if (rsp == null) {
			return false;
		}
		econ = rsp.getProvider();
		return econ != null;
	}

	/**
	 * HIGHEST priority makes this run after listeners of lower priority for the same death.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onDeath(PlayerDeathEvent e) {
		Player killed = e.getEntity();
		Player killer = killed.getKiller();
		// A death with no recorded damage cause stops here, because getCause on it would throw.
		if (killed.getLastDamageCause() == null) return;
		EntityDamageEvent.DamageCause dc = e.getEntity().getLastDamageCause().getCause();
		switch (dc) {
		case ENTITY_ATTACK:// entity killed by a entity but doesnt have to be a player!
			if(killed instanceof Player){
				if(killer instanceof Player && killed instanceof Player){//make sure its a Player v Player fight
					// Both transactions always run; the reward is deposited even when the
					// withdrawal fails, and getDouble gives 0 for a missing key.
					EconomyResponse withdraw = econ.withdrawPlayer( killed.getName(), getConfig().getDouble("moneydeath") );
					EconomyResponse deposit = econ.depositPlayer( killer.getName(), getConfig().getDouble("moneyreward") );
					if(withdraw.transactionSuccess()){
			    		killed.sendMessage(String.format(ChatColor.RED + prefix+ ChatColor.GOLD + "You've lost " + ChatColor.RED + "%s" + ChatColor.GOLD + " money and now have " + ChatColor.RED + "%s" + ChatColor.GOLD + " money.", econ.format(withdraw.amount), econ.format(withdraw.balance)));
			    	} else {
			        	killed.sendMessage(String.format(ChatColor.RED + prefix + ChatColor.GOLD + "An error occured: " + ChatColor.RED + "%s", withdraw.errorMessage));
			        }
					if(deposit.transactionSuccess()){
			    		killer.sendMessage(String.format(ChatColor.RED + prefix+ ChatColor.GOLD + "You've gained " + ChatColor.GREEN + "%s" + ChatColor.GOLD + " money and now have " + ChatColor.GREEN + "%s" + ChatColor.GOLD + " money.", econ.format(deposit.amount), econ.format(deposit.balance)));
			    	} else {
			        	killer.sendMessage(String.format(ChatColor.RED + prefix + ChatColor.GOLD + "An error occured: " + ChatColor.RED + "%s", deposit.errorMessage));
			        }
				}else{
					break;
				}
			}else{
				break;
			}
		break;
		case PROJECTILE:
		// Only the damage-by-entity subtype carries the damager, so the last cause is cast to it.
		EntityDamageByEntityEvent damageEvent;//projectile death not supported by deathevent! we use last damage event instead
		try{
		damageEvent = (EntityDamageByEntityEvent)e.getEntity().getLastDamageCause();
		}catch(Exception ex){return;}
		// Only arrows are handled; other projectiles fall through to the break with no payout.
		if (damageEvent.getDamager().getType() == EntityType.ARROW && killed instanceof Player) {
			// Trial cast: a shooter that is not a player makes the cast throw, and the handler
			// returns.
			try{
				Arrow arrow = (Arrow) damageEvent.getDamager();
				Player shooter = (Player) arrow.getShooter();
			}catch(Exception ex){
			return;}
			// The casts are repeated here, now known not to throw.
			Arrow arrow = (Arrow) damageEvent.getDamager();
			Player bowkiller = (Player) arrow.getShooter();
			// The payout needs getKiller to have returned a player, but the reward goes to the
			// arrow's shooter.
			if(killer instanceof Player){//make sure its a Player v Player fight
				EconomyResponse withdraw = econ.withdrawPlayer( killed.getName(), getConfig().getDouble("moneydeath") );
				EconomyResponse deposit = econ.depositPlayer( bowkiller.getName(), getConfig().getDouble("moneyreward") );
				if(withdraw.transactionSuccess()){
		    		killed.sendMessage(String.format(ChatColor.RED + prefix+ ChatColor.GOLD + "You've lost " + ChatColor.RED + "%s" + ChatColor.GOLD + " money and now have " + ChatColor.RED + "%s" + ChatColor.GOLD + " money.", econ.format(withdraw.amount), econ.format(withdraw.balance)));
		    	} else {
		        	killed.sendMessage(String.format(ChatColor.RED + prefix + ChatColor.GOLD + "An error occured: " + ChatColor.RED + "%s", withdraw.errorMessage));
		        }
				if(deposit.transactionSuccess()){
		    		bowkiller.sendMessage(String.format(ChatColor.RED + prefix+ ChatColor.GOLD + "You've gained " + ChatColor.GREEN + "%s" + ChatColor.GOLD + " money and now have " + ChatColor.GREEN + "%s" + ChatColor.GOLD + " money.", econ.format(deposit.amount), econ.format(deposit.balance)));
		    	} else {
		        	bowkiller.sendMessage(String.format(ChatColor.RED + prefix + ChatColor.GOLD + "An error occured: " + ChatColor.RED + "%s", deposit.errorMessage));
		        }
			}else{
				break;
			}
		}
		break;
		default:
			break;
		}
	}
}
