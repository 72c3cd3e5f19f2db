// Stand-in for the Bukkit 1.8 server, not the server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit
{
	static Server server;

	public static Server getServer()
	{
		return server;
	}

	public static BukkitScheduler getScheduler()
	{
		return server.scheduler;
	}

	/** A copy, so that a loop over it may kick players. */
	public static Collection<Player> getOnlinePlayers()
	{
		return new ArrayList<>(server.online.values());
	}

	public static Player getPlayerExact(String name)
	{
		return server.online.get(name);
	}

	public static boolean hasWhitelist()
	{
		return server.whitelist;
	}

	public static void setWhitelist(boolean value)
	{
		server.whitelist = value;
		// This prints the new state, which Bukkit does not.
		System.out.println("whitelist " + (value ? "on" : "off"));
	}

	public static void shutdown()
	{
		server.shutdown();
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title)
	{
		// The owner is dropped here, whereas Bukkit keeps it as the inventory's holder.
		return new Inventory(size, title);
	}

	public static Inventory createInventory(InventoryHolder owner, InventoryType type, String title)
	{
		return new Inventory(type.getDefaultSize(), title);
	}
}
