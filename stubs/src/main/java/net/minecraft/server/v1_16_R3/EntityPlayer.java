// Stand-in for the Minecraft server's v1_16_R3 player (the server's own, not served).
package net.minecraft.server.v1_16_R3;

public class EntityPlayer extends net.minecraft.server.EntityPlayer {
}
