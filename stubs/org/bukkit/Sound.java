// Stand-in for the Bukkit 1.8 server, not the server.
package org.bukkit;

public enum Sound
{
	ORB_PICKUP
}
