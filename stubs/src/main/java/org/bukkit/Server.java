// Stand-in for a Minecraft server: loads one plug-in from its jar and lets a console drive its players.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final World world = new World();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private Map<String, Map<String, String>> commands;
	private JavaPlugin plugin;

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void load(File jar, File pluginsFolder) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		commands = (Map<String, Map<String, String>>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		// Only this one plug-in is loaded, and a second load on the same server replaces it,
		// whereas Bukkit loads every plug-in jar in its plugins folder.
		plugin.onEnable();
	}

	public Player player(String name) {
		// Places are fixed here: each new player stands ten blocks further along x, so the first
		// is at 0 64 0 and the second at 10 64 0.
		return players.computeIfAbsent(name, n -> new Player(n, world, new Location(players.size() * 10, 64, 0)));
	}

	public void dispatch(Player sender, String label, String... args) {
		Map<String, String> command = commands.get(label);
		if (command == null) {
			sender.sendMessage("Unknown command");
		} else if (!plugin.onCommand(sender, new Command(label), label, args)) {
			sender.sendMessage(command.get("usage").replace("<command>", label));
		}
	}

	public void kill(Player victim, Player killer) throws ReflectiveOperationException {
		victim.setKiller(killer);
		pluginManager.callEvent(new PlayerDeathEvent(victim));
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(new File(args[0]), new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split(" +");
			if (words.length == 3 && words[0].equals("perm")) {
				server.player(words[1]).addPermission(words[2]);
			} else if ((words.length == 2 || words.length == 3) && words[0].equals("kill")) {
				server.kill(server.player(words[1]), words.length == 3 ? server.player(words[2]) : null);
			} else if (words.length >= 2 && words[1].startsWith("/")) {
				server.dispatch(server.player(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
			} else {
				System.out.println("Unknown line: " + line);
			}
		}
		server.plugin.onDisable();
	}
}
