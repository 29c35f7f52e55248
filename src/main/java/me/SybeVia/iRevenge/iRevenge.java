/*
 * Lets each player pick one revenge effect with the /revenge command, then applies it when another
 * player kills them. onCommand records the choice by putting the player's name into one of six
 * name lists and removing it from the other five, and PlayerDeath later looks the dead player up
 * in those lists. An effect fires only when three conditions hold: its boolean key in config.yml
 * is true, the victim's name is in its list, and the victim has irevenge.* or that effect's own
 * permission. Choices are held only in these in-memory lists.
 */
package me.SybeVia.iRevenge;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class iRevenge extends JavaPlugin implements Listener {

	/**
	 * Shared logger used for the enable and disable messages.
	 */
	public final Logger logger = Logger.getLogger("minecraft");
	/**
	 * Player names per revenge type; the commands keep a name in at most one of these six lists,
	 * so each death triggers at most one effect.
	 */
	private List<String> explosion = new ArrayList<String>();
	private List<String> poison = new ArrayList<String>();
	private List<String> confusion = new ArrayList<String>();
	private List<String> hellhound = new ArrayList<String>();
	private List<String> launch = new ArrayList<String>();
	private List<String> creeper = new ArrayList<String>();

	public void onDisable() {

		this.logger.info("Revenge v1.02 has been disabled!");

	}

	public void onEnable() {

		this.logger.info("iRevenge v1.02 has been enabled!");
		PluginManager pm = getServer().getPluginManager();
		// Registering this instance as its own listener is what routes PlayerDeathEvent to
		// PlayerDeath.
		pm.registerEvents(this, this);

		// Writes the bundled config.yml only if none exists yet, so the per-effect toggles have
		// values; a missing key reads as false and turns that effect off.
		saveDefaultConfig();

	}

	@EventHandler
	public void PlayerDeath(PlayerDeathEvent e) {
		// getKiller() yields a player or null, so this return drops deaths caused by mobs or the
		// environment.
		Player killer = e.getEntity().getKiller();
		if (!(killer instanceof Player))
			return;

		// The victim is the one whose list membership and permissions are checked below, and the
		// victim's world and death spot anchor the blast and spawned mobs.
		Player p = e.getEntity();
		World w = p.getWorld();
		Location victim = p.getLocation();

		if (getConfig().getBoolean("explosion") && explosion.contains(p.getName())) {
			if((p.hasPermission("irevenge.*")) || (p.hasPermission("irevenge.explosion"))) {
			// Power 1.0F is a small blast centred on the death spot, so only a killer standing
			// close by is reached.
			w.createExplosion(victim, 1.0F);
			}
		}
		if (getConfig().getBoolean("poison") && poison.contains(p.getName())) {
			if((p.hasPermission("irevenge.*")) || (p.hasPermission("irevenge.poison"))) {
			// Duration is in ticks: 200 ticks is ten seconds at 20 ticks per second, and amplifier
			// 1 means Poison II.
			killer.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 200, 1));
		}

		}

		if (getConfig().getBoolean("confusion") && confusion.contains(p.getName())) {
			if((p.hasPermission("irevenge.*")) || (p.hasPermission("irevenge.confusion"))) {
			// 500 ticks gives 25 seconds of nausea at amplifier 1.
			killer.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 500, 1));
			}
		}
		if (getConfig().getBoolean("hellhound") && hellhound.contains(p.getName())) {
			if((p.hasPermission("irevenge.*")) || (p.hasPermission("irevenge.hellhound"))) {
				// The victim gets this notice before the wolf is spawned.
				p.sendMessage(ChatColor.GREEN + "[iRevenge]" + ChatColor.AQUA + "The hellhound revenge does not work properly");

			// Spawns a wolf at the death spot.
			w.spawnCreature(victim, EntityType.WOLF);
			}
		}

		if (getConfig().getBoolean("launch") && launch.contains(p.getName())) {
			if((p.hasPermission("irevenge.*")) || (p.hasPermission("irevenge.launch"))) {
			// Keeps the killer's X and Z velocity and replaces only the vertical part with 2, so
			// the killer is thrown upward while their horizontal motion is unchanged.
			killer.setVelocity(new Vector(killer.getVelocity().getX(), 2, killer.getVelocity()
					.getZ()));
			killer.sendMessage(ChatColor.GREEN + "Woooosh!");
		}
		}

		if (getConfig().getBoolean("creeper") && creeper.contains(p.getName())) {
			if((p.hasPermission("irevenge.*")) || (p.hasPermission("irevenge.creeper"))) {
			// Spawns a creeper where the victim died.
			w.spawnCreature(victim, EntityType.CREEPER);
			}
		}

	}

	/**
	 * Handles /revenge with one argument, matched ignoring case: a revenge type, list or info. The
	 * sender is cast to Player, so the command is meant to be run by a player.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		if ((cmd.getName()).equalsIgnoreCase("revenge")) {

			// Two or more arguments only bring a warning, and no arguments bring no reply at all.
			if (args.length >= 2) {
				p.sendMessage(ChatColor.DARK_RED + "Too many arguments");
			}
			if (args.length == 1) {
				// Each type branch removes the name from the other five lists before adding it to
				// its own. The contains check stops a repeated choice from adding a second entry.
				if (args[0].equalsIgnoreCase("explode")) {
					poison.remove(p.getName());
					confusion.remove(p.getName());
					hellhound.remove(p.getName());
					launch.remove(p.getName());
					creeper.remove(p.getName());
					if (!explosion.contains(p.getName())) explosion.add(p.getName());

					p.sendMessage(ChatColor.GREEN + "[iRevenge]" + ChatColor.AQUA
							+ " You have chosen 'Explode' as your revenge");

				}

				if (args[0].equalsIgnoreCase("poison")) {
					explosion.remove(p.getName());
					confusion.remove(p.getName());
					hellhound.remove(p.getName());
					launch.remove(p.getName());
					creeper.remove(p.getName());
					if (!poison.contains(p.getName())) poison.add(p.getName());

					p.sendMessage(ChatColor.GREEN + "[iRevenge]" + ChatColor.AQUA
							+ " You have chosen 'Poison' as your revenge");
				}
				if (args[0].equalsIgnoreCase("confuse")) {
					poison.remove(p.getName());
					explosion.remove(p.getName());
					hellhound.remove(p.getName());
					launch.remove(p.getName());
					creeper.remove(p.getName());
					if (!confusion.contains(p.getName())) confusion.add(p.getName());

					p.sendMessage(ChatColor.GREEN + "[iRevenge]" + ChatColor.AQUA
							+ " You have chosen 'Confuse' as your revenge");
				}
				// Stores hellhound like the other types but replies with a notice instead of a
				// confirmation.
				if (args[0].equalsIgnoreCase("hellhound")) {

					poison.remove(p.getName());
					confusion.remove(p.getName());
					explosion.remove(p.getName());
					launch.remove(p.getName());
					creeper.remove(p.getName());
					if (!hellhound.contains(p.getName())) hellhound.add(p.getName());

					p.sendMessage(ChatColor.GREEN + "[iRevenge]" + ChatColor.AQUA
							+ " The Hellhound revenge does not work properly yet!");

				}
				if (args[0].equalsIgnoreCase("launch")) {
					poison.remove(p.getName());
					confusion.remove(p.getName());
					hellhound.remove(p.getName());
					explosion.remove(p.getName());
					creeper.remove(p.getName());
					if (!launch.contains(p.getName())) launch.add(p.getName());

					p.sendMessage(ChatColor.GREEN + "[iRevenge]" + ChatColor.AQUA
							+ " You have chosen 'Launch' as your revenge");
				}
				if (args[0].equalsIgnoreCase("creeper")) {
					poison.remove(p.getName());
					confusion.remove(p.getName());
					hellhound.remove(p.getName());
					explosion.remove(p.getName());
					launch.remove(p.getName());
					if (!creeper.contains(p.getName())) creeper.add(p.getName());

					p.sendMessage(ChatColor.GREEN + "[iRevenge]" + ChatColor.AQUA
							+ " You have chosen 'Creeper' as your revenge");

				} else if (args[0].equalsIgnoreCase("list")) {
					// Reached when the argument is list; this else pairs only with the creeper
					// test above it.
					p.sendMessage(ChatColor.GREEN
							+ "[iRevenge]"
							+ ChatColor.AQUA
							+ " There are currently 6 types of revenge: explode, poison, confuse, hellhound, creeper, launch.");
					p.sendMessage(ChatColor.GREEN + "[iRevenge]" + ChatColor.AQUA
							+ " Select your revenge with: /revenge <Type>");

				}

				// Reports the current choice by checking each list in turn; a player who has not
				// chosen gets no reply.
				if (args[0].equalsIgnoreCase("info")) {
					if (explosion.contains(p.getName())) {

						p.sendMessage(ChatColor.GREEN + "[iRevenge]" + ChatColor.AQUA
								+ " Your current revenge is: EXPLOSION");
						p.sendMessage(ChatColor.GREEN
								+ "[iRevenge]"
								+ ChatColor.AQUA
								+ " The EXPLOSION revenge will create a small explosion when you die that will hurt your killer");

					}
					if (poison.contains(p.getName())) {

						p.sendMessage(ChatColor.GREEN + "[iRevenge]" + ChatColor.AQUA
								+ " Your current revenge is: POISON");
						p.sendMessage(ChatColor.GREEN + "[iRevenge]" + ChatColor.AQUA
								+ " The POISON revenge will hurt your killer by poisoning him");

					}
					if (confusion.contains(p.getName())) {

						p.sendMessage(ChatColor.GREEN + "[iRevenge]" + ChatColor.AQUA
								+ " Your current revenge is: CONFUSION");
						p.sendMessage(ChatColor.GREEN + "[iRevenge]" + ChatColor.AQUA
								+ " The CONFUSION revenge will confuse your killer");

					}
					if (hellhound.contains(p.getName())) {

						p.sendMessage(ChatColor.GREEN + "[iRevenge]" + ChatColor.AQUA
								+ " Your current revenge is: HELLHOUND");
						p.sendMessage(ChatColor.GREEN
								+ "[iRevenge]"
								+ ChatColor.AQUA
								+ " The HELLHOUND revenge spawns an angry wolf that will attack your killer");

					}
					if (launch.contains(p.getName())) {

						p.sendMessage(ChatColor.GREEN + "[iRevenge]" + ChatColor.AQUA
								+ " Your current revenge is: LAUNCH");
						p.sendMessage(ChatColor.GREEN + "[iRevenge]" + ChatColor.AQUA
								+ " The LAUNCH revenge will hurt your killer by launching him in the air");

					}
					if (creeper.contains(p.getName())) {

						p.sendMessage(ChatColor.GREEN + "[iRevenge]" + ChatColor.AQUA
								+ " Your current revenge is: CREEPER");
						p.sendMessage(ChatColor.GREEN + "[iRevenge]" + ChatColor.AQUA
								+ " The CREEPER revenge will hurt your killer by spawning a creeper");

					}
				}
			}
		}
		// Every path through the command ends here.
		return false;
	}

}
