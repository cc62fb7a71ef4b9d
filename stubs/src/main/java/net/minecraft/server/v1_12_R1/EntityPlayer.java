// Stand-in for the Minecraft server's v1_12_R1 player (the server's own, not served).
package net.minecraft.server.v1_12_R1;

public class EntityPlayer extends net.minecraft.server.EntityPlayer {
}
