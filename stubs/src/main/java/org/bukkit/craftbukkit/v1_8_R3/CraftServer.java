// Stand-in for CraftBukkit's v1_8_R3 server (not served): its package names the version.
package org.bukkit.craftbukkit.v1_8_R3;

import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class CraftServer extends Server {

	@Override
	public CraftPlayer newPlayer(String name) {
		return new CraftPlayer(name);
	}
}
