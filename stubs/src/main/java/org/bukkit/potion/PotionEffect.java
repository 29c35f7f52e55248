// Stand-in for Bukkit's PotionEffect: an effect, its length in ticks and its amplifier.
package org.bukkit.potion;

public class PotionEffect {
	private final String text;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		text = type + " for " + duration + " ticks at amplifier " + amplifier;
	}

	public String toString() {
		return text;
	}
}
