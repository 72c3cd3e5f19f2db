// Stand-in for the Bukkit 1.8 server, not the server.
package org.bukkit.inventory;

public interface InventoryHolder
{
}
