// Stand-in for the Bukkit 1.8 server, not the server.
package org.bukkit.event.inventory;

public enum InventoryType
{
	PLAYER(36);

	private final int size;

	InventoryType(int size)
	{
		this.size = size;
	}

	public int getDefaultSize()
	{
		return size;
	}

	public enum SlotType
	{
		CONTAINER, OUTSIDE
	}
}
