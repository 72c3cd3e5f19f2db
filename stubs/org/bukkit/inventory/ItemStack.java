// Stand-in for the Bukkit 1.8 server, not the server.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack
{
	private final Material type;
	private final int amount;
	private final short data;
	private ItemMeta meta;

	public ItemStack(Material type)
	{
		this(type, 1, (short) 0);
	}

	public ItemStack(Material type, int amount, short data)
	{
		this.type = type;
		this.amount = amount;
		this.data = data;
	}

	public Material getType()
	{
		return type;
	}

	/** A copy: changes count once it is set again. */
	public ItemMeta getItemMeta()
	{
		if(meta != null)
		{
			return meta.clone();
		}
		return type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
	}

	public boolean setItemMeta(ItemMeta meta)
	{
		this.meta = meta.clone();
		return true;
	}

	public String toString()
	{
		// Bukkit's toString uses an ItemStack{type x amount} form instead.
		return type + (data != 0 ? ":" + data : "") + (meta != null ? " " + meta : "");
	}
}
