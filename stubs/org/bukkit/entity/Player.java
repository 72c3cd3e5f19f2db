// Stand-in for the Bukkit 1.8 server, not the server.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

/** Every line it prints starts with the player's name. */
public class Player extends CommandSender
{
	private final boolean op;
	private final Inventory inventory = new Inventory(InventoryType.PLAYER.getDefaultSize(), "container.inventory");
	private final Set<String> hidden = new HashSet<>();
	private Inventory open;
	private Location location = new Location(0, 64, 0);

	public Player(String name, boolean op)
	{
		super(name);
		this.op = op;
	}

	private void print(String text)
	{
		System.out.println(getName() + " " + text);
	}

	public UUID getUniqueId()
	{
		// Always the offline-mode UUID derived from the name; on an online-mode server, Bukkit
		// gives the account's UUID.
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8));
	}

	/** An operator has every permission, other players none. */
	public boolean hasPermission(String permission)
	{
		return op;
	}

	public Inventory getInventory()
	{
		return inventory;
	}

	/** The inventory open before the player, or their own. */
	public Inventory getOpenInventory()
	{
		return open != null ? open : inventory;
	}

	public void openInventory(Inventory inv)
	{
		closeInventory();
		open = inv;
		print("opens \"" + inv.getName() + "\"");
		for(int slot = 0; slot < inv.getSize(); slot++)
		{
			if(inv.getItem(slot) != null)
			{
				System.out.println("  " + slot + " " + inv.getItem(slot));
			}
		}
	}

	public void closeInventory()
	{
		if(open != null)
		{
			print("closes \"" + open.getName() + "\"");
			open = null;
		}
	}

	public Location getLocation()
	{
		return location.clone();
	}

	public boolean teleport(Location to)
	{
		location = to.clone();
		print("is at " + location);
		return true;
	}

	public void playSound(Location at, Sound sound, float volume, float pitch)
	{
		print("hears " + sound);
	}

	public void setGameMode(GameMode mode)
	{
		print("game mode " + mode);
	}

	public void setAllowFlight(boolean flight)
	{
		print("allow flight " + flight);
	}

	public void setFlying(boolean flying)
	{
		// There is no check here, whereas Bukkit throws IllegalArgumentException if flying is set
		// true while flight is not allowed.
		print("flying " + flying);
	}

	public void hidePlayer(Player other)
	{
		if(hidden.add(other.getName()))
		{
			print("can no longer see " + other.getName());
		}
	}

	public void showPlayer(Player other)
	{
		if(hidden.remove(other.getName()))
		{
			print("sees " + other.getName() + " again");
		}
	}

	public void kickPlayer(String reason)
	{
		// No kick or quit event is fired, unlike Bukkit.
		Bukkit.getServer().online.remove(getName());
		print("kicked: " + reason);
	}

	public void setBanned(boolean banned)
	{
		list(Bukkit.getServer().banned, banned, "banned");
	}

	public void setWhitelisted(boolean value)
	{
		list(Bukkit.getServer().whitelisted, value, "whitelisted");
	}

	private void list(Set<String> names, boolean in, String what)
	{
		if(in ? names.add(getName()) : names.remove(getName()))
		{
			print((in ? "" : "not ") + what);
		}
	}
}
