// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {

	private final FileConfiguration configuration;

	YamlConfigurationOptions(FileConfiguration configuration) {
		this.configuration = configuration;
	}

	public YamlConfigurationOptions header(String header) {
		configuration.header = header;
		return this;
	}

	/** Defaults are always copied: see FileConfiguration.addDefault. */
	public YamlConfigurationOptions copyDefaults(boolean value) {
		return this;
	}
}
