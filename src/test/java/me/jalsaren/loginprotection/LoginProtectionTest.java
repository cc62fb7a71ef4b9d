/*
 * Runs the plug-in end to end through the stub console host. Each test starts a server for one
 * CraftBukkit package version in a fresh temporary plugins folder and makes "Admin" an op. It then
 * feeds console lines and checks console text, player messages, config.yml on disk and players'
 * invulnerable ticks. Commands go from the console or, through "as NAME", from a player; that
 * player is created on first use and is an op only if named Admin. ConfigManager.config is static,
 * so asserting on it reads whatever the latest start or command left there.
 */
package me.jalsaren.loginprotection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.Main;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Runs the plug-in in the console host, with a temporary plugins folder and the op "Admin".
 */
class LoginProtectionTest {

	/**
	 * JUnit gives each test its own empty folder, so no config.yml carries over and every start
	 * without writeConfig copies the bundled one.
	 */
	@TempDir
	File plugins;

	private JavaPlugin plugin;

	private void start(String version) throws Exception {
		// Main.start installs the version's server as Bukkit's and enables the plug-in before the
		// op line runs, so enabling never sees Admin as an op.
		plugin = Main.start(version, plugins);
		Main.run(plugin, "op Admin");
	}

	/** What the sender (console, or a player's name) receives for the line, without colour codes. */
	private String send(String sender, String line) throws Exception {
		Server server = Bukkit.getServer();
		// The list is chosen and cleared before the command runs, so the result holds only this
		// command's replies. A player is created and stored here first, so the "as" line in
		// Main.run finds the same object and its messages list.
		List<String> received = sender.equals("console") ? server.consoleLines
				: server.players.computeIfAbsent(sender, server::newPlayer).messages;
		received.clear();
		Main.run(plugin, sender.equals("console") ? line : "as " + sender + " " + line);
		return plain(received);
	}

	private String console() {
		return plain(Bukkit.getServer().consoleLines);
	}

	private static String plain(List<String> lines) {
		// A section sign plus one character is a colour code after translation; for example "§aON"
		// becomes "ON".
		return String.join("\n", lines).replaceAll("\u00A7.", "");
	}

	private File configFile() {
		return new File(plugins, "LoginProtection/config.yml");
	}

	private FileConfiguration onDisk() {
		return YamlConfiguration.loadConfiguration(configFile());
	}

	private void writeConfig(String version, boolean enabled, int ticks) throws Exception {
		configFile().getParentFile().mkdirs();
		// A minimal file written before start, so saveDefaultConfig leaves it alone; ("1.0",
		// false, 7) gives Enabled: false and Protection.Ticks: 7.
		String text = "ConfigVersion: " + version + "\nEnabled: " + enabled + "\nProtection:\n  Ticks: " + ticks + "\n";
		Files.write(configFile().toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	@ParameterizedTest
	@CsvSource({"v1_8_R3, NMS_1_8_8", "v1_12_R1, NMS_1_12_2", "v1_16_R3, NMS_1_16_5"})
	void enablesAndDisablesOnSupportedVersions(String version, String nms) throws Exception {
		start(version);
		assertTrue(console().contains("|    LoginProtection     |"));
		assertTrue(console().contains("Version: 1.0"));
		assertFalse(console().contains("WRONG CONFIG VERSION"));
		// 60 comes from the file that this first start copied from the bundled config.yml.
		assertEquals(60, onDisk().getInt("Protection.Ticks"));
		assertTrue(new File(plugins, "bStats/config.yml").isFile());
		assertEquals(nms, ((LoginProtection) plugin).getNMS().getClass().getSimpleName());
		Bukkit.getPluginManager().disablePlugin(plugin);
		assertTrue(console().contains("DISABLED"));
	}

	@ParameterizedTest
	@CsvSource({"none, null", "v1_17_R1, v1_17_R1"})
	void refusesUnsupportedServers(String version, String running) throws Exception {
		start(version);
		assertTrue(console().contains("Your server version is not compatible with LoginProtection!"));
		// DISABLED must follow the running-version line; if that line were absent its index is -1,
		// and only DISABLED's presence is checked.
		assertTrue(console().indexOf("DISABLED") > console().indexOf("You are Running:" + running + "..."));
		assertFalse(configFile().exists());
		// The console must receive nothing at all for status after the refused start.
		assertEquals("", send("console", "loginprotection status"));
	}

	@Test
	void warnsOnWrongConfigVersion() throws Exception {
		writeConfig("0.9", true, 60);
		start("v1_16_R3");
		// indexOf gives -1 for a missing warning, which can never exceed the other index, so a
		// missing warning always fails.
		assertTrue(console().indexOf("WRONG CONFIG VERSION") > console().indexOf("Made by"));
	}

	@ParameterizedTest
	@CsvSource({"v1_8_R3, true, 20", "v1_12_R1, true, 20", "v1_16_R3, true, 20", "v1_16_R3, false, 60"})
	void joinGetsConfiguredTicksWhileEnabled(String version, boolean enabled, int ticks) throws Exception {
		// The file always says 20 ticks. Enabled expects 20, while disabled expects the stub
		// EntityPlayer's starting 60, which shows the player was left untouched.
		writeConfig("1.0", enabled, 20);
		start(version);
		Main.run(plugin, "join Steve");
		assertEquals(ticks, Bukkit.getServer().players.get("Steve").getInvulnerableTicks());
	}

	@ParameterizedTest
	@ValueSource(strings = {"console", "Admin"})
	void toggleOnAndOffSaveEnabled(String sender) throws Exception {
		start("v1_16_R3");
		assertTrue(send(sender, "loginprotection toggle").endsWith("Is now turned: OFF."));
		// The || fails if either the in-memory value or the file still says true.
		assertFalse(ConfigManager.config.getBoolean("Enabled") || onDisk().getBoolean("Enabled"));
		assertTrue(send(sender, "loginprotection toggle").endsWith("Is now turned: ON."));
		assertTrue(onDisk().getBoolean("Enabled"));
		assertTrue(send(sender, "loginprotection off").endsWith("Is now turned: OFF."));
		assertFalse(onDisk().getBoolean("Enabled"));
		assertTrue(send(sender, "loginprotection on").endsWith("Is now turned: ON."));
		assertTrue(ConfigManager.config.getBoolean("Enabled") && onDisk().getBoolean("Enabled"));
	}

	@ParameterizedTest
	@ValueSource(strings = {"console", "Admin"})
	void ticksSavesOnlyANumber(String sender) throws Exception {
		start("v1_16_R3");
		assertTrue(send(sender, "loginprotection ticks 20").endsWith("is now set to: 20 ticks."));
		// Without an argument the reply is the usage line, and "abc" gets an error; neither may
		// overwrite the 20 saved above, as the file check and the join then show.
		assertTrue(send(sender, "loginprotection ticks").endsWith("/loginprotection ticks {ticks}"));
		assertTrue(send(sender, "loginprotection ticks abc").endsWith("abc is not a number."));
		assertEquals(20, onDisk().getInt("Protection.Ticks"));
		Main.run(plugin, "join Steve");
		assertEquals(20, Bukkit.getServer().players.get("Steve").getInvulnerableTicks());
	}

	@ParameterizedTest
	@ValueSource(strings = {"console", "Admin"})
	void statusShowsConfigAndReloadPicksUpHandEdit(String sender) throws Exception {
		start("v1_16_R3");
		String status = send(sender, "loginprotection status");
		assertTrue(status.contains("Currently set to: ON") && status.contains("Currently set to: 60 Ticks."));
		// The file is changed behind the plug-in's back; status must show OFF and 7 only after
		// reload re-reads it.
		writeConfig("1.0", false, 7);
		assertTrue(send(sender, "loginprotection reload").endsWith("Config.yml Reloaded."));
		status = send(sender, "loginprotection status");
		assertTrue(status.contains("Currently set to: OFF") && status.contains("Currently set to: 7 Ticks."));
	}

	@Test
	void helpAndInfoReachTheirSenders() throws Exception {
		start("v1_16_R3");
		assertTrue(send("Admin", "loginprotection help").contains("/loginprotection ticks {ticks} - Set the amount of ticks"));
		// Steve is no op, yet the bare command still gives him the info text with the default 60
		// ticks.
		String info = send("Steve", "loginprotection");
		assertTrue(info.contains("damage 60 ticks after joining") && info.contains("Version: 1.0") && info.contains("Fennorwalde"));
		assertTrue(send("console", "loginprotection").contains("/loginprotection reload - Reload the Config.yml"));
	}

	@Test
	void playerWithoutPermissionChangesNothing() throws Exception {
		start("v1_16_R3");
		// Steve is not in ops, so the stub's hasPermission is false; Enabled must stay true in
		// memory and on disk.
		assertTrue(send("Steve", "loginprotection off").contains("You are lacking permission loginprotection.admin"));
		assertTrue(ConfigManager.config.getBoolean("Enabled") && onDisk().getBoolean("Enabled"));
	}
}
