// Stand-in for CraftBukkit's player (the server's own, not served), shared by the versioned ones:
// a name, the messages received, and every permission for an op.
package org.bukkit.craftbukkit.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.EntityPlayer;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player {

	private final String name;
	protected final EntityPlayer handle;
	public final List<String> messages = new ArrayList<>();

	public CraftPlayer(String name, EntityPlayer handle) {
		this.name = name;
		this.handle = handle;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return Bukkit.getServer().ops.contains(name);
	}

	public int getInvulnerableTicks() {
		return handle.invulnerableTicks;
	}
}
