// Stand-in for the Bukkit 1.8 server, not the server.
package org.bukkit.event;

public interface Listener
{
}
