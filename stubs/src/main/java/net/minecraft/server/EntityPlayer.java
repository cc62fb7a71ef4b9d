// Stand-in for the Minecraft server's player (the server's own, not served), shared by the versions.
package net.minecraft.server;

public class EntityPlayer {

	/** Spawn invulnerability; vanilla gives a joining player 60 ticks. */
	public int invulnerableTicks = 60;
}
