// Stand-in for the Bukkit API's JavaPlugin: plugin.yml, data folder,
// commands, enabling and config.yml on disk.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

	private static final Map<Class<?>, JavaPlugin> instances = new HashMap<>();

	/** Read here, so the subclass's field initializers can use it. */
	private final PluginDescriptionFile description =
			new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private boolean enabled;
	private FileConfiguration config;

	public JavaPlugin() {
		instances.put(getClass(), this);
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		return clazz.cast(instances.get(clazz));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	/** Runs onEnable or onDisable when the state changes. */
	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public PluginDescriptionFile getDescription() {
		return description;
	}

	public String getName() {
		return description.getName();
	}

	@Override
	public Logger getLogger() {
		return Logger.getLogger(getName());
	}

	public File getDataFolder() {
		return new File(Bukkit.getServer().pluginsFolder, getName());
	}

	/** Null for a command that plugin.yml does not declare. */
	public PluginCommand getCommand(String name) {
		// A plugin.yml without a commands section makes this throw, whereas Bukkit gives null.
		return description.getCommands().containsKey(name) ? commands.computeIfAbsent(name, n -> new PluginCommand()) : null;
	}

	private File configFile() {
		return new File(getDataFolder(), "config.yml");
	}

	public void saveDefaultConfig() {
		File file = configFile();
		if (!file.exists()) {
			try {
				Files.createDirectories(getDataFolder().toPath());
				Files.copy(getClass().getClassLoader().getResourceAsStream("config.yml"), file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		// Unlike Bukkit, the bundled config.yml is not set as defaults here. A key missing from
		// the file therefore reads as null, 0 or false rather than the bundled value.
		config = YamlConfiguration.loadConfiguration(configFile());
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile());
		} catch (IOException e) {
			getLogger().log(Level.SEVERE, "Could not save config.yml", e);
		}
	}
}
