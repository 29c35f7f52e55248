// Stand-in for Bukkit's EntityType: the creatures the plug-in spawns.
package org.bukkit.entity;

public enum EntityType {
	WOLF, CREEPER
}
