// Stand-in console host: does a server's part for the plug-in and no more. Main VERSION, then
// lines "join NAME", "op NAME", "as NAME COMMAND ARGS", "stop" or console commands (README).
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main {

	public static void main(String[] args) throws Exception {
		JavaPlugin plugin = start(args.length > 0 ? args[0] : "", new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			if (!line.trim().isEmpty()) {
				run(plugin, line);
			}
		}
		Bukkit.getPluginManager().disablePlugin(plugin);
		System.exit(0); // bStats leaves a non-daemon thread running
	}

	/** Makes the server of that version (any other word: an unversioned one), then loads and enables the plug-in. */
	public static JavaPlugin start(String version, File pluginsFolder) throws Exception {
		Server server;
		try {
			server = (Server) Class.forName("org.bukkit.craftbukkit." + version + ".CraftServer").newInstance();
		} catch (ClassNotFoundException e) {
			server = new Server();
		}
		server.pluginsFolder = pluginsFolder;
		Bukkit.setServer(server);
		String main = new PluginDescriptionFile(Main.class.getClassLoader().getResourceAsStream("plugin.yml")).getMain();
		JavaPlugin plugin = (JavaPlugin) Class.forName(main).newInstance();
		server.enablePlugin(plugin);
		return plugin;
	}

	public static void run(JavaPlugin plugin, String line) throws Exception {
		Server server = Bukkit.getServer();
		String[] words = line.trim().split(" +");
		CommandSender sender = Bukkit.getConsoleSender();
		if (words[0].equals("join")) {
			CraftPlayer player = server.newPlayer(words[1]);
			server.players.put(words[1], player);
			server.callEvent(new PlayerJoinEvent(player));
			System.out.println(words[1] + " has " + player.getInvulnerableTicks() + " invulnerable ticks");
			return;
		} else if (words[0].equals("op")) {
			server.ops.add(words[1]);
			return;
		} else if (words[0].equals("as")) {
			sender = server.players.computeIfAbsent(words[1], server::newPlayer);
			words = Arrays.copyOfRange(words, 2, words.length);
		}
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}
}
