// Stand-in for the Bukkit 1.8 server, not the server.
package org.bukkit;

public enum Material
{
	ANVIL, COMPASS, FEATHER, PAPER, REDSTONE, REDSTONE_BLOCK, SKULL_ITEM, SLIME_BALL
}
