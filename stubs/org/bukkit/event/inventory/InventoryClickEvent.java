// Stand-in for the Bukkit 1.8 server, not the server.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** A click on a slot of the inventory open before a player. */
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
		return getClickedInventory() == null ? InventoryType.SlotType.OUTSIDE : InventoryType.SlotType.CONTAINER;
	}

	/** The open inventory's slots are followed by those of the clicker's own. */
	public Inventory getClickedInventory()
	{
		return slot < 0 ? null : slot < inventory.getSize() ? inventory : slot < inventory.getSize() + who.getInventory().getSize() && inventory != who.getInventory() ? who.getInventory() : null;
	}

	public int getSlot()
	{
		return getClickedInventory() == inventory ? slot : slot - inventory.getSize();
	}

	public ItemStack getCurrentItem()
	{
		return getClickedInventory() == null ? null : getClickedInventory().getItem(getSlot());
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
