/*
 * Turns clicks in the plugin's menus, told apart by inventory title, into moderation actions or
 * into opening the next menu Main builds. Only players with ModMenu.use who click a non-null item
 * inside some inventory are handled, and each title check that matches cancels the click so menu
 * items stay put. Menu changes close the current inventory and schedule the next open 3 ticks
 * later on the server thread. Actions are chosen by the clicked item's material, matching the
 * items Main places.
 */
package elli_.modmenu;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public class InvClickListener implements Listener
{
	private Main plugin;
	
	public InvClickListener(Main plugin)
	{
		this.plugin = plugin;
		// Registering in the constructor means a single construction in Main.onEnable wires the
		// handler.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onInventoryClick(final InventoryClickEvent e)
	{
		if(e.getWhoClicked() instanceof Player)
		{
			final Player p = (Player) e.getWhoClicked();
			if(e.getClickedInventory() != null && e.getSlotType() != InventoryType.SlotType.OUTSIDE && e.getCurrentItem() != null && p.hasPermission("ModMenu.use"))
			{
				// The main menu is matched on the clicked inventory's title, while the menus below
				// match the top inventory's title.
				if(e.getClickedInventory().getName().contains("ModMenu"))
				{
					e.setCancelled(true);
					if(e.getCurrentItem().getType() == Material.REDSTONE_BLOCK)
					{
						p.closeInventory();
					}
					if(e.getCurrentItem().getType() == Material.ANVIL)
					{
						p.closeInventory();
						Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
						{
				             @Override
				             public void run()
				             {
				            	 plugin.openSettingsInventory(p);
				             }
						}, 3L);
					}
					if(e.getCurrentItem().getType() == Material.SKULL_ITEM)
					{
						p.closeInventory();
						Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
						{
				             @Override
				             public void run()
				             {
				            	 plugin.openPlayerInv(p);
				             }
						}, 3L);
					}
				}
				if(e.getInventory().getName().contains("Einstellungen"))
				{
					e.setCancelled(true);
					// A click in the clicker's own inventory below this menu is only cancelled.
					if(e.getClickedInventory() != e.getInventory())
					{
						return;
					}
					// Feather kicks every online player but the clicker, with an empty kick
					// message.
					if(e.getCurrentItem().getType() == Material.FEATHER)
					{
						p.closeInventory();
						for(Player all : Bukkit.getOnlinePlayers())
						{
							if(!(all == p))
							{
								all.kickPlayer("");
							}
						}
						p.sendMessage("§cModMenu§8>> §cDu hast alle Spieler vom Server gekickt.");
					}
					if(e.getCurrentItem().getType() == Material.PAPER)
					{
						p.closeInventory();
						// Paper toggles the whitelist; turning it on also whitelists the clicker
						// so they can rejoin.
						if(Bukkit.hasWhitelist())
						{
							Bukkit.setWhitelist(false);
							p.sendMessage("§cModMenu§8>> §7Du hast die Whitelist §causgeschaltet§7.");
						}
						else
						{
							Bukkit.setWhitelist(true);
							p.setWhitelisted(true);
							p.sendMessage("§cModMenu§8>> §7Du hast die Whitelist §aangeschaltet§7.");
						}
					}
					if(e.getCurrentItem().getType() == Material.SLIME_BALL)
					{
						Bukkit.shutdown();
					}
					if(e.getCurrentItem().getType() == Material.REDSTONE_BLOCK)
					{
						p.closeInventory();
						Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
						{
				             @Override
				             public void run()
				             {
				            	 plugin.openMainInventory(p);
				             }
						}, 3L);
					}
				}
				if(e.getInventory().getName().contains("Spieler verwalten"))
				{
					e.setCancelled(true);
					if(e.getClickedInventory() != e.getInventory())
					{
						return;
					}
					if(e.getCurrentItem().getType() == Material.SKULL_ITEM)
					{
						// Heads in the list are named '§b' plus a player name, so stripping colors
						// gives the exact name, e.g. '§bSteve' becomes 'Steve'; if no online
						// player has that name, target is null and the scheduled task opens
						// nothing.
						String name = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
						Player target = Bukkit.getPlayerExact(name);
						p.closeInventory();
						Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
						{
				             @Override
				             public void run()
				             {
				            	 if(target != null)
				            	 {
				            		 plugin.openPlayerInfo(p, target);
				            	 }
				             }
						}, 3L);
					}
				}
				// Player info menus are titled exactly "§c" + name; the inventory copy also holds the name
				for(Player target : Bukkit.getOnlinePlayers())
				{
					// A match cancels the click; a click outside the menu returns, which also ends
					// the loop.
					if(e.getInventory().getName().equals("§c" + target.getName()))
					{
						e.setCancelled(true);
						if(e.getClickedInventory() != e.getInventory())
						{
							return;
						}
						if(e.getCurrentItem().getType() == Material.FEATHER)
						{
							p.closeInventory();
							target.kickPlayer("§cDu wurdest vom Server gekickt.");
							p.sendMessage("§cModMenu§8>> §7Du hast §c" + target.getName() + " §7vom Server gekickt.");
						}
						if(e.getCurrentItem().getType() == Material.REDSTONE)
						{
							// The target is kicked first, then marked banned.
							p.closeInventory();
							target.kickPlayer("§cDu wurdest vom Server gebannt.");
							target.setBanned(true);
							p.sendMessage("§cModMenu§8>> §7Du hast §c" + target.getName() + " §7vom Server gebannt.");
						}
						if(e.getCurrentItem().getType() == Material.PAPER)
						{
							p.closeInventory();
							// The view is a new player-type inventory holding the target's current
							// contents; its title contains 'Inventar von', so the last check
							// cancels clicks in it.
							final Inventory inv = Bukkit.createInventory(null, InventoryType.PLAYER, "§7Inventar von §c" + target.getName());
							inv.setContents(target.getInventory().getContents());
							Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
							{
					             @Override
					             public void run()
					             {
					            	 p.openInventory(inv);
					             }
							}, 3L);
						}
						if(e.getCurrentItem().getType() == Material.COMPASS)
						{
							p.closeInventory();
							// Spectator mode is set at once, and 10 ticks later the moderator is
							// teleported 2 blocks above the target and set to spectator again.
							p.setGameMode(GameMode.SPECTATOR);
							Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
							{
					             @Override
					             public void run()
					             {
					            	 p.teleport(target.getLocation().add(0, 2, 0));
					            	 p.setGameMode(GameMode.SPECTATOR);
					             }
							}, 10L);
						}
					}
				}
				// Clicks in an inventory view are cancelled, so its items cannot be moved.
				if(e.getInventory().getName().contains("Inventar von"))
				{
					e.setCancelled(true);
				}
			}
		}
	}
}
