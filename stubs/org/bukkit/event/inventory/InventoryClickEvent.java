// Stand-in for the Bukkit 1.8 server, not the server.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** A click on a slot of the inventory open before a player; a slot past its end is outside. */
public class InventoryClickEvent
{
	private final Player who;
	private final Inventory inventory;
	private final int slot;
	private boolean cancelled;

	public InventoryClickEvent(Player who, Inventory inventory, int slot)
	{
		this.who = who;
		this.inventory = inventory;
		this.slot = slot;
	}

	public Player getWhoClicked()
	{
		return who;
	}

	public Inventory getInventory()
	{
		return inventory;
	}

	public InventoryType.SlotType getSlotType()
	{
		return slot >= 0 && slot < inventory.getSize() ? InventoryType.SlotType.CONTAINER : InventoryType.SlotType.OUTSIDE;
	}

	public Inventory getClickedInventory()
	{
		return getSlotType() == InventoryType.SlotType.OUTSIDE ? null : inventory;
	}

	public ItemStack getCurrentItem()
	{
		return getClickedInventory() == null ? null : inventory.getItem(slot);
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}
}
