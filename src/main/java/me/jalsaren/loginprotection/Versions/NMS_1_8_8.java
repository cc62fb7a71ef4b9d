/*
 * Sets a v1_8_R3 player's invulnerableTicks to the config's Protection.Ticks through that
 * version's CraftPlayer handle; other versions' players fail the cast.
 */
package me.jalsaren.loginprotection.Versions;

import me.jalsaren.loginprotection.ConfigManager;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class NMS_1_8_8 implements NMS {

    @Override
    public void ChangeTick(Player p) {
        ((CraftPlayer) p).getHandle().invulnerableTicks = ConfigManager.config.getInt("Protection.Ticks");
    }
}
