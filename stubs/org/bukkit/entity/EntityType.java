// Stand-in for Bukkit's API.
package org.bukkit.entity;

public enum EntityType { ARROW, PLAYER, SKELETON }
