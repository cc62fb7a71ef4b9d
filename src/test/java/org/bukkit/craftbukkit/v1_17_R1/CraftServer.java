// A server of a version that LoginProtection does not list, for the tests.
package org.bukkit.craftbukkit.v1_17_R1;

public class CraftServer extends org.bukkit.Server {
}
