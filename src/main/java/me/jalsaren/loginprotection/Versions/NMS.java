/*
 * Version-specific per-player hook, chosen by LoginProtection for each server version.
 */
package me.jalsaren.loginprotection.Versions;

import org.bukkit.entity.Player;

public interface NMS {
    void ChangeTick(Player p);
}
