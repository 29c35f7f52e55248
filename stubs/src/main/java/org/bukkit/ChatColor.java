// Stand-in for Bukkit's ChatColor: each colour prints as its chat code.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), AQUA('b'), DARK_RED('4');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
