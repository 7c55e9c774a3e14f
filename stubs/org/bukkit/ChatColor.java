// Stand-in for Bukkit's API.
package org.bukkit;

public enum ChatColor {
	RED, GOLD, GREEN;
	public String toString() { return "\u00a7" + "c6a".charAt(ordinal()); }
}
