// Stand-in for the Bukkit 1.8 server, not the server.
package org.bukkit;

public enum GameMode
{
	SURVIVAL, SPECTATOR
}
