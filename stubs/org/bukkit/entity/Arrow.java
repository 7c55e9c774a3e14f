// Stand-in for Bukkit's API.
package org.bukkit.entity;

/**
 * Bukkit's Arrow is an interface.
 */
public class Arrow implements Entity {
	private final Entity shooter;
	public Arrow(Entity shooter) { this.shooter = shooter; }
	public EntityType getType() { return EntityType.ARROW; }
	public Entity getShooter() { return shooter; }
}
