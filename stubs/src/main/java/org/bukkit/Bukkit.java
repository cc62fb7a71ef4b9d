// Stand-in for the Bukkit API: static access to the one server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static ConsoleCommandSender getConsoleSender() {
		return server.console;
	}

	public static PluginManager getPluginManager() {
		return server;
	}

	public static BukkitScheduler getScheduler() {
		return server;
	}

	/** This stand-in authenticates nobody. */
	public static boolean getOnlineMode() {
		return false;
	}

	/**
	 * Gives the server class's package name, such as org.bukkit.craftbukkit.v1_16_R3, unlike
	 * Bukkit, which gives the server's version text.
	 */
	public static String getVersion() {
		return server.getClass().getPackage().getName();
	}

	public static String getName() {
		return server.getClass().getSimpleName();
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.players.values();
	}
}
