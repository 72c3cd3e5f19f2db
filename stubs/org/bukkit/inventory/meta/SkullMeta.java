// Stand-in for the Bukkit 1.8 server, not the server.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta
{
	private String owner;

	public boolean setOwner(String owner)
	{
		this.owner = owner;
		return true;
	}

	public String toString()
	{
		return super.toString() + (owner != null ? " owner " + owner : "");
	}
}
