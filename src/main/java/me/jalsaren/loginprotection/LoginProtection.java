/*
 * Adapts the plugin to the running server's internal version and wires up its parts. On enable,
 * setupVersion reads the version segment of the server's package name and picks a matching NMS
 * implementation. If one matches, the plugin prints a banner, loads the config through
 * ConfigManager, starts bStats metrics, and registers the join listener and the command executor.
 * If none matches, it logs the detected version and disables itself. Listeners get the chosen
 * implementation through getNMS.
 */
package me.jalsaren.loginprotection;

import me.jalsaren.loginprotection.Versions.NMS;
import me.jalsaren.loginprotection.Versions.NMS_1_12_2;
import me.jalsaren.loginprotection.Versions.NMS_1_16_5;
import me.jalsaren.loginprotection.Versions.NMS_1_8_8;
import me.jalsaren.loginprotection.listeners.AdminCommand;
import me.jalsaren.loginprotection.listeners.OnJoin;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class LoginProtection extends JavaPlugin {

    /**
     * Built in a field initializer, so getDescription() is already usable when the instance is
     * constructed.
     */
    String Prefix = "[" + this.getDescription().getName() + "]";
    ConsoleCommandSender console = Bukkit.getConsoleSender();

    /**
     * Holds the package segment, for example "v1_16_R3". It stays null when the split in
     * setupVersion throws, and the incompatibility message then prints "null".
     */
    String version;
    private NMS nms;

    @Override
    public void onEnable() {
        if (setupVersion()) {
            console.sendMessage(color(Prefix + " &a--------------------------"));
            console.sendMessage(color(Prefix + " &a|    &c" + getName() + "     &a|"));
            console.sendMessage(color(Prefix + " &a|                        |"));
            console.sendMessage(color(Prefix + " &a|    Prevent abusing     &a|"));
            console.sendMessage(color(Prefix + " &a|    login protection    &a|"));
            console.sendMessage(color(Prefix + " &a|                        |"));
            console.sendMessage(color(Prefix + " &a|     Version: " + this.getDescription().getVersion() + "     &a|"));
            console.sendMessage(color(Prefix + " &a|  Made by &cFennorwalde   &a|"));
            console.sendMessage(color(Prefix + " &a--------------------------"));
            // Must run before ConfigManager.config is read below and before the listener or
            // command can touch the config.
            ConfigManager.Base(this);
            /*
             * Load all the listeners
             */
            PluginManager pm = Bukkit.getPluginManager();
            int pluginId = 12319;
            new Metrics(this, pluginId);
            pm.registerEvents(new OnJoin(), this);
            getCommand("loginprotection").setExecutor(new AdminCommand());

            // getDouble yields 0.0 when the key is absent. Double.toString gives forms like "1.2"
            // or "2.0".
            Double ConfigVersion = ConfigManager.config.getDouble("ConfigVersion");
            String ConfigVersionString = ConfigVersion.toString();

            // This is a prefix test, not an equality test. Config 1.2 against plugin version
            // "1.2.3" passes. Config 2.0 against version "2" warns, because "2.0" is not a prefix
            // of "2".
            if (!getDescription().getVersion().startsWith(ConfigVersionString)) {
                console.sendMessage(color(Prefix + " &C--------------------------"));
                console.sendMessage(color(Prefix + " &C|    &c" + getName() + "     &C|"));
                console.sendMessage(color(Prefix + " &C|                        |"));
                console.sendMessage(color(Prefix + " &C|  WRONG CONFIG VERSION  |"));
                console.sendMessage(color(Prefix + " &C| SOME FUNCTION MAY NOT  |"));
                console.sendMessage(color(Prefix + " &C|   WORK AS INTENDED     |"));
                console.sendMessage(color(Prefix + " &C|                        |"));
                console.sendMessage(color(Prefix + " &C--------------------------"));
            }
        } else {
            console.sendMessage(color(Prefix + " &CYour server version is not compatible with &4" + getName() + "&C!"));
            console.sendMessage(color(Prefix + " &CYou are Running:&4" + version + "&C..."));
            // Disabling here also runs onDisable, so the DISABLED banner follows the
            // incompatibility messages.
            Bukkit.getPluginManager().disablePlugin(this);
        }
    }

    @Override
    public void onDisable() {
        console.sendMessage(color(Prefix + " &C--------------------------"));
        console.sendMessage(color(Prefix + " &C|    &c" + getName() + "     &C|"));
        console.sendMessage(color(Prefix + " &C|                        |"));
        console.sendMessage(color(Prefix + " &C|        DISABLED        |"));
        console.sendMessage(color(Prefix + " &C|                        |"));
        console.sendMessage(color(Prefix + " &C--------------------------"));
    }

    private boolean setupVersion() {
        try {
            // The dot is escaped because split takes a regex. For
            // "org.bukkit.craftbukkit.v1_16_R3", index 3 is "v1_16_R3". A package with fewer than
            // four segments throws, and the method reports failure.
            version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
        } catch (ArrayIndexOutOfBoundsException whatVersionAreYouUsingException) {
            return false;
        }

        getLogger().info("Your server is running version " + version);
        // Only these three exact strings are supported. Any other version leaves nms null, so the
        // method returns false.
        if (version.equals("v1_8_R3")) {
            nms = new NMS_1_8_8();
        } else if (version.equals("v1_12_R1")) {
            nms = new NMS_1_12_2();
        } else if (version.equals("v1_16_R3")) {
            nms = new NMS_1_16_5();
        }

        return nms != null;
    }

    /**
     * Returns null only when setupVersion failed, and in that case the plugin has already disabled
     * itself.
     */
    public NMS getNMS() {
        return nms;
    }

    // Translates '&' color codes
    private String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

}
