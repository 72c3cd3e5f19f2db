// Stand-in for the Bukkit 1.8 server, not the server.
package org.bukkit.inventory;

/** Items by slot, under a title. */
public class Inventory
{
	private final String name;
	private final ItemStack[] items;

	public Inventory(int size, String name)
	{
		this.name = name;
		items = new ItemStack[size];
	}

	public String getName()
	{
		return name;
	}

	public int getSize()
	{
		return items.length;
	}

	public ItemStack getItem(int slot)
	{
		return items[slot];
	}

	public void setItem(int slot, ItemStack item)
	{
		items[slot] = item;
	}

	/** Each item goes into the first free slot; one that finds none is left out. */
	public void addItem(ItemStack... add)
	{
		for(ItemStack item : add)
		{
			for(int slot = 0; slot < items.length; slot++)
			{
				if(items[slot] == null)
				{
					items[slot] = item;
					break;
				}
			}
		}
	}

	public ItemStack[] getContents()
	{
		return items.clone();
	}

	public void setContents(ItemStack[] contents)
	{
		System.arraycopy(contents, 0, items, 0, Math.min(contents.length, items.length));
	}
}
