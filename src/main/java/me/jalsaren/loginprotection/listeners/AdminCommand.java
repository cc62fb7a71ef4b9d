/*
 * Handles /loginprotection for both players and the console. A player with no arguments gets the
 * info page. Any player argument requires loginprotection.admin, and without it the player gets
 * the permission page. The console has no permission check and gets the help list when it gives no
 * arguments. The toggle, on, off and ticks subcommands write through ConfigManager.Update. Reload
 * calls ConfigManager.reload, and the status pages read ConfigManager.config. An unmatched
 * subcommand sends nothing.
 */
package me.jalsaren.loginprotection.listeners;

import me.jalsaren.loginprotection.ConfigManager;
import me.jalsaren.loginprotection.LoginProtection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

@SuppressWarnings("deprecation")
public class AdminCommand implements CommandExecutor {

	/**
	 * Looked up when the executor is constructed, which needs the plugin to be loaded. It is
	 * declared above Prefix because Prefix reads it during field initialization.
	 */
	private Plugin plugin = LoginProtection.getPlugin(LoginProtection.class);

	ConsoleCommandSender console = Bukkit.getConsoleSender();
	/**
	 * This prefix carries its own yellow and gold codes, unlike the plain prefix in
	 * LoginProtection.
	 */
	String Prefix = "&e[&6" + plugin.getDescription().getName() + "&e]";

	@SuppressWarnings("unused")
	@Override
	public boolean onCommand(CommandSender cs, Command command, String label, String[] args) {

		if (cs instanceof Player) {

			Player p = (Player) cs;

			// The info page needs no permission, so any player can run the bare command.
			if (args.length == 0) {
				info(p);

			} else if (p.hasPermission("loginprotection.admin")) {

				if (args[0].equalsIgnoreCase("toggle")) {

					// Flips the stored value. When the key is missing, getBoolean gives false, so
					// the first toggle turns the feature on.
					if (ConfigManager.config.getBoolean("Enabled")) {
						ConfigManager.Update("Enabled", false);
						cs.sendMessage(color(Prefix + "&6" + " " + "Is now turned: " + "&C&LOFF."));
					} else {
						ConfigManager.Update("Enabled", true);
						cs.sendMessage(color(Prefix + "&6" + " " + "Is now turned: " + "&A&LON."));
					}

				} else if (args[0].equalsIgnoreCase("on")) {

					ConfigManager.Update("Enabled", true);
					cs.sendMessage(color(Prefix + "&6" + " " + "Is now turned: " + "&A&LON."));

				} else if (args[0].equalsIgnoreCase("off")) {

					ConfigManager.Update("Enabled", false);
					cs.sendMessage(color(Prefix + "&6" + " " + "Is now turned: " + "&C&LOFF."));

				} else if (args[0].equalsIgnoreCase("help")) {

					helpPlayer(p);

				} else if (args[0].equalsIgnoreCase("ticks")) {

					// A bare "ticks" only prints usage and leaves the config unchanged.
					if (args.length == 1) {

						cs.sendMessage(color(Prefix + " " + "&6" + "Use " + "&e" + "/loginprotection ticks {ticks}"));

					} else {

						try {
							// Any int is stored as given: "20" stores 20, and "0" or "-5" are
							// stored too. Input like "abc", "3.5" or a number past the int range
							// lands in the catch, and nothing is written.
							int ticks = Integer.parseInt(args[1]);

							ConfigManager.Update("Protection.Ticks", ticks);

							cs.sendMessage(color(Prefix + "&6" + " " + "is now set to: " + "&e&L" + ticks + " "
									+ "ticks."));

						} catch (NumberFormatException e) {
							cs.sendMessage(color(Prefix + " " + "&4&L" + args[1] + " " + "&c" + "is not a number."));
						}

					}
				} else if (args[0].equalsIgnoreCase("reload")) {

					// Re-reads the config so that later reads of ConfigManager.config pick up file
					// edits.
					ConfigManager.reload();

					cs.sendMessage(color(Prefix + " " + "&6" + "Config.yml " + "&e" + "Reloaded."));

				} else if (args[0].equalsIgnoreCase("status")) {

					status(p);

				}
			} else {

				// Reached only when arguments were given and the permission check failed.
				perm(p);

			}

			// cs is not a player
		} else {

			// The console branch has no "help" case, so "help" from the console falls through with
			// no output. Empty arguments show the help list instead.
			if (args.length == 0) {
				helpConsole();

			} else if (args[0].equalsIgnoreCase("toggle")) {

				if (ConfigManager.config.getBoolean("Enabled")) {
					ConfigManager.Update("Enabled", false);
					console.sendMessage(color(Prefix + "&6" + " " + "Is now turned: " + "&C&LOFF."));
				} else {
					ConfigManager.Update("Enabled", true);
					console.sendMessage(color(Prefix + "&6" + " " + "Is now turned: " + "&A&LON."));
				}

			} else if (args[0].equalsIgnoreCase("on")) {

				ConfigManager.Update("Enabled", true);
				console.sendMessage(color(Prefix + "&6" + " " + "Is now turned: " + "&A&LON."));

			} else if (args[0].equalsIgnoreCase("off")) {

				ConfigManager.Update("Enabled", false);
				console.sendMessage(color(Prefix + "&6" + " " + "Is now turned: " + "&C&LOFF."));

			} else if (args[0].equalsIgnoreCase("ticks")) {

				// Same parsing and storage rules as the player ticks branch, with replies sent to
				// the console field rather than the sender.
				if (args.length == 1) {

					console.sendMessage(color(Prefix + "&e" + "Use " + "&6" + "/loginprotection ticks {ticks}"));

				} else {

					try {
						int ticks = Integer.parseInt(args[1]);

						ConfigManager.Update("Protection.Ticks", ticks);

						console.sendMessage(color(Prefix + "&6" + " " + "is now set to: " + "&e&L" + ticks + " "
								+ "ticks."));

					} catch (NumberFormatException e) {
						console.sendMessage(color(Prefix + " " + "&4&L" + args[1] + " " + "&c" + "is not a number."));
					}
				}

			} else if (args[0].equalsIgnoreCase("reload")) {

				ConfigManager.reload();

				console.sendMessage(color(Prefix + " " + "&e" + "Config.yml Reloaded."));

			} else if (args[0].equalsIgnoreCase("status")) {

				// Passes the console field, which the parameter of statusConsole shadows.
				statusConsole(console);

			}
		}

		// Returning true tells Bukkit the command was handled, so no usage text is sent after it.
		return true;
	}

	/**
	 * Sends the subcommand list to a player without the prefix. It is reached only through "help"
	 * by an admin.
	 */
	public void helpPlayer(Player cs) {
		cs.sendMessage(
				color("&e----&6----&e----&6----&e----&6----&e----&6----&e----&6----&e----&6----&e----"));
		cs.sendMessage(color(
				"&a    &e" + plugin.getDescription().getName() + " - &6Prevent abusing login protection"));
		cs.sendMessage(color(" "));
		cs.sendMessage(
				color("&e/loginprotection status &7- &6Show the status on/off/ticks"));
		cs.sendMessage(color(
				"&e/loginprotection toggle &7- &6Toggle on/off"));
		cs.sendMessage(color(
				"&e/loginprotection on &7- &6Enable the function"));
		cs.sendMessage(color(
				"&e/loginprotection off &7- &6Disable the function"));
		cs.sendMessage(color(
				"&e/loginprotection ticks {ticks} &7- &6Set the amount of ticks"));
		cs.sendMessage(color(
				"&e/loginprotection reload &7- &6Reload the Config.yml"));
		cs.sendMessage(color(" "));
		cs.sendMessage(color("&6||           &eVersion: &6" + plugin.getDescription().getVersion()
				+ "       &6||      &eMade by: &6Fennorwalde         &6||"));
		cs.sendMessage(
				color("&e----&6----&e----&6----&e----&6----&e----&6----&e----&6----&e----&6----&e----"));
	}

	/**
	 * Page shown for a bare /loginprotection from any player. It points to the help subcommand.
	 */
	public void info(Player cs) {
		cs.sendMessage(
				color("&e----&6----&e----&6----&e----&6----&e----&6----&e----&6----&e----&6----&e----"));
		cs.sendMessage(color(
				"&a    &e" + plugin.getDescription().getName() + " - &6Prevent abusing login protection"));
		cs.sendMessage(color(" "));
		cs.sendMessage(color("&6In vanilla minecraft a player is protected from taking  "));
		cs.sendMessage(color("&6damage 60 ticks after joining a server. "));
		cs.sendMessage(color("&6This plugin makes it possible to change the time or "));
		cs.sendMessage(color("&6even remove it."));
		cs.sendMessage(color(" "));
		cs.sendMessage(color(
				"&e/loginprotection help &7- &6For more commands "));
		cs.sendMessage(color(" "));
		cs.sendMessage(color("&6||           &eVersion: &6" + plugin.getDescription().getVersion()
				+ "       &6||      &eMade by: &6Fennorwalde         &6||"));
		cs.sendMessage(
				color("&e----&6----&e----&6----&e----&6----&e----&6----&e----&6----&e----&6----&e----"));
	}

	/**
	 * Every line is prefixed, so the output stays attributable in the server log.
	 */
	public void helpConsole() {
		console.sendMessage(color(Prefix + " "
				+ "&e----&6----&e----&6----&e----&6----&e----&6----&e----&6----&e----&6----&e----"));
		console.sendMessage(color(Prefix + " " + "&a    &e" + plugin.getDescription().getName()
				+ " - &6Prevent abusing login protection"));
		console.sendMessage(color(Prefix + " "
				+ "&e/loginprotection status &7- &6Show the status on/off/ticks"));
		console.sendMessage(color(Prefix + " "
				+ "&e/loginprotection toggle &7- &6Toggle on/off"));
		console.sendMessage(color(Prefix + " "
				+ "&e/loginprotection on &7- &6Enable the function"));
		console.sendMessage(color(Prefix + " "
				+ "&e/loginprotection off &7- &6Disable the function"));
		console.sendMessage(color(Prefix + " "
				+ "&e/loginprotection ticks {ticks} &7- &6Set the amount of ticks"));
		console.sendMessage(color(Prefix + " "
				+ "&e/loginprotection reload &7- &6Reload the Config.yml"));
		console.sendMessage(color(Prefix + " " + "&6||   " + "&eVersion: &6" + plugin.getDescription().getVersion()
				+ "   &6||   &eMade by: &6Fennorwalde   &6||"));
		console
				.sendMessage(color(Prefix + " "
						+ "&e----&6----&e----&6----&e----&6----&e----&6----&e----&6----&e----&6----&e----"));

	}

	/**
	 * Reads both settings live from ConfigManager.config, so it reflects the last update or
	 * reload.
	 */
	public void status(Player cs) {
		Boolean enabled = ConfigManager.config.getBoolean("Enabled");
		String enabledstring = enabled.toString();
		// Boolean.toString yields exactly "true" or "false", so one of these two replacements
		// always applies. A missing key reads as false and shows OFF.
		enabledstring = enabledstring.replace("true", "&A&LON");
		enabledstring = enabledstring.replace("false", "&C&LOFF");

		cs.sendMessage(
				color("&e----&6----&e----&6----&e----&6----&e----&6----&e----&6----&e----&6----&e----"));
		cs.sendMessage(color(
				"&a    &e" + plugin.getDescription().getName() + " - &6Prevent abusing login protection"));
		cs.sendMessage(color(" "));
		cs.sendMessage(color("&eCurrently set to: " + enabledstring + " "));
		// getInt yields 0 when Protection.Ticks is absent.
		cs.sendMessage(
				color("&eCurrently set to: " + "&6&L" + ConfigManager.config.getInt("Protection.Ticks") + " Ticks. "));
		cs.sendMessage(color(" "));
		cs.sendMessage(color("&6||           &eVersion: &6" + plugin.getDescription().getVersion()
				+ "       &6||      &eMade by: &6Fennorwalde         &6||"));
		cs.sendMessage(
				color("&e----&6----&e----&6----&e----&6----&e----&6----&e----&6----&e----&6----&e----"));
	}

	/**
	 * Console version of status. The replaced ON/OFF string brings its own color codes, which
	 * override the gold bold set just before it.
	 */
	public void statusConsole(ConsoleCommandSender console) {
		Boolean enabled = ConfigManager.config.getBoolean("Enabled");
		String enabledstring = enabled.toString();
		enabledstring = enabledstring.replace("true", "&A&LON");
		enabledstring = enabledstring.replace("false", "&C&LOFF");

		console.sendMessage(color(Prefix + " "
				+ "&e----&6----&e----&6----&e----&6----&e----&6----&e----&6----&e----&6----&e----"));
		console.sendMessage(color(Prefix + " " + "&a    &e" + plugin.getDescription().getName()
				+ " - &6Prevent abusing login protection"));
		console.sendMessage(color(Prefix + "  "));
		console.sendMessage(color(Prefix + " " + "&eCurrently set to: " + "&6&L" + enabledstring + " "));
		console.sendMessage(color(Prefix + " " + "&eCurrently set to: " + "&6&L"
				+ ConfigManager.config.getInt("Protection.Ticks") + " Ticks. "));
		console.sendMessage(color(Prefix + "  "));
		console.sendMessage(color(Prefix + " " + "&6||   " + "&eVersion: &6" + plugin.getDescription().getVersion()
				+ "   &6||   &eMade by: &6Fennorwalde   &6||"));
		console
				.sendMessage(color(Prefix + " "
						+ "&e----&6----&e----&6----&e----&6----&e----&6----&e----&6----&e----&6----&e----"));
	}

	/**
	 * Shown to players who give arguments without loginprotection.admin.
	 */
	public void perm(Player cs) {
		cs.sendMessage(
				color("&e----&6----&e----&6----&e----&6----&e----&6----&e----&6----&e----&6----&e----"));
		cs.sendMessage(color(
				"&a    &e" + plugin.getDescription().getName() + " - &6Prevent abusing login protection"));
		cs.sendMessage(color(" "));
		cs.sendMessage(color(" " + "&C&LYou are lacking permission " + "&4&L" + "loginprotection.admin " + ""));
		cs.sendMessage(color(" "));
		cs.sendMessage(color("&6||           &eVersion: &6" + plugin.getDescription().getVersion()
				+ "       &6||      &eMade by: &6Fennorwalde         &6||"));
		cs.sendMessage(
				color("&e----&6----&e----&6----&e----&6----&e----&6----&e----&6----&e----&6----&e----"));
	}

	// Translates '&' color codes
	private String color(String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
	}

}
