// Stand-in for CraftBukkit's v1_12_R1 server (not served): its package names the version.
package org.bukkit.craftbukkit.v1_12_R1;

import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;

public class CraftServer extends Server {

	@Override
	public CraftPlayer newPlayer(String name) {
		return new CraftPlayer(name);
	}
}
