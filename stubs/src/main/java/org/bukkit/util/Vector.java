// Stand-in for Bukkit's Vector: a velocity.
package org.bukkit.util;

public class Vector {
	/**
	 * Final here, so a vector never changes, unlike Bukkit's mutable Vector.
	 */
	private final double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getZ() {
		return z;
	}

	public String toString() {
		return x + " " + y + " " + z;
	}
}
