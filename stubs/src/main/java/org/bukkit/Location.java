// Stand-in for Bukkit's Location: a place in the one world, held like a vector.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location extends Vector {
	public Location(double x, double y, double z) {
		super(x, y, z);
	}
}
