// Stand-in for CraftBukkit's v1_8_R3 player (the server's own, not served).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;

public class CraftPlayer extends org.bukkit.craftbukkit.entity.CraftPlayer {

	public CraftPlayer(String name) {
		super(name, new EntityPlayer());
	}

	public EntityPlayer getHandle() {
		return (EntityPlayer) handle;
	}
}
