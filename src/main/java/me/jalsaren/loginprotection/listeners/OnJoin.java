/*
 * Runs at MONITOR priority, after other join handlers. When Enabled is true, it hands the joining
 * player to the chosen version's ChangeTick.
 */
package me.jalsaren.loginprotection.listeners;

import me.jalsaren.loginprotection.ConfigManager;
import me.jalsaren.loginprotection.LoginProtection;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class OnJoin implements Listener {

	private LoginProtection plugin = LoginProtection.getPlugin(LoginProtection.class);

	@EventHandler(priority = EventPriority.MONITOR)
	public void joinEvent(PlayerJoinEvent event) {
		// The config is read on every join, so toggling takes effect immediately.
		if (ConfigManager.config.getBoolean("Enabled")) {
			plugin.getNMS().ChangeTick(event.getPlayer());
		}
	}
}
