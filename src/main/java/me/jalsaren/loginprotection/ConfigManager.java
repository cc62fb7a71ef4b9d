package me.jalsaren.loginprotection;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds the plugin's config.yml, which OnJoin and AdminCommand read through config.
 */
public class ConfigManager {

	public static FileConfiguration config;
	private static JavaPlugin plugin;

	/**
	 * Writes the bundled config.yml into the data folder when none is there, then loads it.
	 */
	public static void Base(JavaPlugin plugin) {
		ConfigManager.plugin = plugin;
		plugin.saveDefaultConfig();
		config = plugin.getConfig();
	}

	/**
	 * Sets the value and saves config.yml at once, so it survives a restart.
	 */
	public static void Update(String path, Object value) {
		config.set(path, value);
		plugin.saveConfig();
	}

	/**
	 * Reads config.yml from disk again, so hand edits take effect.
	 */
	public static void reload() {
		plugin.reloadConfig();
		config = plugin.getConfig();
	}
}
