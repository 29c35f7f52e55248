// Stand-in for Bukkit's World: prints each explosion and creature instead of making it.
package org.bukkit;

import org.bukkit.entity.EntityType;

public class World {
	public void createExplosion(Location location, float power) {
		System.out.println("explosion at " + location + " power " + power);
	}

	public void spawnCreature(Location location, EntityType type) {
		System.out.println(type + " spawned at " + location);
	}
}
