package elli_.modmenu;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener
{
	private Main plugin;
	
	/**
	 * Registers itself, like InvClickListener.
	 */
	public JoinListener(Main plugin)
	{
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	/**
	 * Restores the mod mode that /mm stored: flight, and hidden from the others. The joining
	 * player does not see those whose mod mode is active.
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{
		Player p = e.getPlayer();
		if(plugin.UseModMode)
		{
			boolean active = DB.isActive(p.getUniqueId().toString());
			if(active)
			{
				p.setAllowFlight(true);
				p.setFlying(true);
			}
			for(Player all : Bukkit.getOnlinePlayers())
			{
				if(!(all == p))
				{
					if(active)
					{
						all.hidePlayer(p);
					}
					if(DB.isActive(all.getUniqueId().toString()))
					{
						p.hidePlayer(all);
					}
				}
			}
		}
	}
}
