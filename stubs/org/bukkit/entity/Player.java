// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.event.entity.EntityDamageEvent;

public class Player implements Entity {
	private final String name;
	public Player killer;
	public EntityDamageEvent lastDamageCause;
	public Player(String name) { this.name = name; }
	public EntityType getType() { return EntityType.PLAYER; }
	public String getName() { return name; }
	public Player getKiller() { return killer; }
	public EntityDamageEvent getLastDamageCause() { return lastDamageCause; }
	/**
	 * Prints "name: text" without color codes instead of sending chat.
	 */
	public void sendMessage(String message) { System.out.println(name + ": " + message.replaceAll("\u00a7.", "")); }
}
