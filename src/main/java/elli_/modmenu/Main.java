/*
 * Plugin entry point: enabling registers it and its listeners, writes a default database.yml when
 * none exists, reads the UseModMode switch, then connects to MySQL and ensures the ModMenu table
 * exists. The open methods build the menus that InvClickListener recognizes by title and item
 * material, and each menu is rebuilt on every call. The /mm command, for players with ModMenu.use,
 * either opens the main menu or, with UseModMode on, toggles the player's stored mode flag through
 * DB.
 */
package elli_.modmenu;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener
{
	/**
	 * Both fields load when the class initializes, before onEnable; a missing file gives an empty
	 * configuration that MainConfig then fills and saves.
	 */
	public static File file = new File("plugins/ModMenu", "database.yml");
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	/**
	 * Null until ConnectMySQL runs; every DB method goes through it.
	 */
	public static MySQL mysql;
	
	/**
	 * Copied from Settings.UseModMode by MainConfig; picks which branch /mm takes.
	 */
	public boolean UseModMode = false;
	
	public void onDisable()
	{
		
	}
	
	public void onEnable()
	{
		getServer().getPluginManager().registerEvents(this, this);
		getServer().getConsoleSender().sendMessage("§c§m--------------------------------");
		getServer().getConsoleSender().sendMessage("§aModMenu by Mira_K wurde geladen.");
		getServer().getConsoleSender().sendMessage("§c§m--------------------------------");
		new InvClickListener(this);
		new JoinListener(this);
		// MainConfig must come before ConnectMySQL, which reads the credentials from cfg.
		MainConfig();
		ConnectMySQL();
		System.out.println("MySQL wird verbunden...");
	}
	
	public void ConnectMySQL()
	{
		mysql = new MySQL(cfg.getString("MySQL.HOST"), cfg.getString("MySQL.DBNAME"), cfg.getString("MySQL.USERNAME"), cfg.getString("MySQL.PASSWORD"));
		// One row per player: UUID as text up to 64 characters, ACTIVE as 0 or 1.
		mysql.update("CREATE TABLE IF NOT EXISTS `ModMenu`(UUID VARCHAR(64), ACTIVE INT)");
		System.out.println("MySQL ist verbunden.");
	}
	
	public void MainConfig()
	{
		// Defaults are written only when the file is missing, so edited values survive restarts;
		// on first run the mod mode switch defaults to true.
		if(!file.exists())
		{
			cfg.set("MySQL.HOST","127.0.0.1");
			cfg.set("MySQL.DBNAME", "dbname");
			cfg.set("MySQL.USERNAME", "root");
			cfg.set("MySQL.PASSWORD", "password");
			cfg.set("Settings.UseModMode", true);
			try
			{
				cfg.save(file);
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		}
		if(cfg.getBoolean("Settings.UseModMode"))
		{
			UseModMode = true;
		}
		else
		{
			UseModMode = false;
		}
		
	}
	
	Inventory MainInv = null;
	public void openMainInventory(Player p)
	{
		// The title contains 'ModMenu', which is how the listener recognizes this menu.
		MainInv = Bukkit.createInventory(null, 9, "§cModMenu");
		
		ItemStack i1 = new ItemStack(Material.REDSTONE_BLOCK);
		ItemMeta m1 = i1.getItemMeta();
		m1.setDisplayName("§cSchließen");
		m1.setLore(Arrays.asList("§7Klicke um das ModMenu zu schließen."));
		i1.setItemMeta(m1);
		
		ItemStack i2 = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		ItemMeta m2 = i2.getItemMeta();
		m2.setDisplayName("§aSpieler Verwalten");
		m2.setLore(Arrays.asList("§7Klick zum verwalten von allen online Spielern."));
		i2.setItemMeta(m2);
		// The item meta is read again as SkullMeta after the name and lore are set, so the owner
		// is added without losing them.
		SkullMeta skullMeta = (SkullMeta) i2.getItemMeta();
		skullMeta.setOwner(p.getName());
		i2.setItemMeta(skullMeta);
		
		ItemStack i3 = new ItemStack(Material.ANVIL);
		ItemMeta m3 = i3.getItemMeta();
		m3.setDisplayName("§bServer Einstellungen");
		m3.setLore(Arrays.asList("§7Passe die Einstellungen des Servers an und führe Aktionen aus."));
		i3.setItemMeta(m3);
		
		// The listener acts by material, not slot: the head at 2 opens the player list, the anvil
		// at 4 the settings, and the redstone block at 8 closes the menu.
		MainInv.setItem(2, i2);
		MainInv.setItem(4, i3);
		MainInv.setItem(8, i1);
		
		p.openInventory(MainInv);
	}
	
	Inventory SettingsInv = null;
	public void openSettingsInventory(Player p)
	{
		// Title contains 'Einstellungen'; in the listener, feather, paper, slime ball and redstone
		// block map to kick all, whitelist toggle, shutdown and back.
		SettingsInv = Bukkit.createInventory(null, 9, "§cEinstellungen");
		
		ItemStack i1 = new ItemStack(Material.FEATHER);
		ItemMeta m1 = i1.getItemMeta();
		m1.setDisplayName("§7Alle Spieler kicken");
		m1.setLore(Arrays.asList("§7Kicke Alle Spieler außer dich selbst von diesem Server."));
		i1.setItemMeta(m1);
		
		ItemStack i2 = new ItemStack(Material.PAPER);
		ItemMeta m2 = i2.getItemMeta();
		m2.setDisplayName("§7Whitelist an / aus");
		m2.setLore(Arrays.asList("§7Klicke um die Whitelist umzuschalten. Du wirst automatisch der Whitelist hinzugefügt."));
		i2.setItemMeta(m2);
		
		ItemStack i3 = new ItemStack(Material.SLIME_BALL);
		ItemMeta m3 = i3.getItemMeta();
		m3.setDisplayName("§7Server stoppen");
		m3.setLore(Arrays.asList("§7Klicke um den Server zu stoppen."));
		i3.setItemMeta(m3);
		
		ItemStack i4 = new ItemStack(Material.REDSTONE_BLOCK);
		ItemMeta m4 = i4.getItemMeta();
		m4.setDisplayName("§cZurück");
		m4.setLore(Arrays.asList("§7Klicke um in das Hauptmenu zu kommen."));
		i4.setItemMeta(m4);
		
		SettingsInv.setItem(0, i1);
		SettingsInv.setItem(3, i2);
		SettingsInv.setItem(5, i3);
		SettingsInv.setItem(8, i4);
		
		p.openInventory(SettingsInv);
	}
	
	Inventory PlayerInv = null;
	public void openPlayerInv(Player p)
	{
		// 36 slots; each other online player gets a head added to the next free slot, so players
		// past the 36th are left out.
		PlayerInv = Bukkit.createInventory(null, 36, "§cSpieler verwalten");
		
		for(Player all : Bukkit.getOnlinePlayers())
		{
			if(!(all == p))
			{
				ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
				ItemMeta meta = item.getItemMeta();
				// The listener strips the '§b' prefix to look the player up by exact name.
				meta.setDisplayName("§b" + all.getName());
				item.setItemMeta(meta);
				SkullMeta skullMeta = (SkullMeta) item.getItemMeta();
				skullMeta.setOwner(all.getName());
				item.setItemMeta(skullMeta);
				PlayerInv.addItem(item);
			}
		}
		
		p.openInventory(PlayerInv);
	}
	
	Inventory PlayerInfo = null;
	public void openPlayerInfo(Player p, Player target)
	{
		// The listener finds this menu by its title, "§c" and an online player's name.
		PlayerInfo = Bukkit.createInventory(null, 9, "§c" + target.getName());
		
		ItemStack i1 = new ItemStack(Material.FEATHER);
		ItemMeta m1 = i1.getItemMeta();
		m1.setDisplayName("§c" + target.getName() + " §7vom Server kicken");
		m1.setLore(Arrays.asList("§7Kicke um " + target.getName() + " §7vom Server zu kicken."));
		i1.setItemMeta(m1);
		
		ItemStack i2 = new ItemStack(Material.REDSTONE);
		ItemMeta m2 = i2.getItemMeta();
		m2.setDisplayName("§c" + target.getName() + " §7vom Server Bannen");
		m2.setLore(Arrays.asList("§7Kicke um " + target.getName() + " §7vom Server zu bannen."));
		i2.setItemMeta(m2);
		
		ItemStack i3 = new ItemStack(Material.PAPER);
		ItemMeta m3 = i3.getItemMeta();
		m3.setDisplayName("§a" + target.getName() + "§7´s Inventar Anschauen");
		m3.setLore(Arrays.asList("§7Kicke um " + target.getName() + "§7´s Inventar anzugucken."));
		i3.setItemMeta(m3);
		
		ItemStack i4 = new ItemStack(Material.COMPASS);
		ItemMeta m4 = i4.getItemMeta();
		m4.setDisplayName("§7Zu §a" + target.getName() + " §7teleportieren");
		m4.setLore(Arrays.asList("§7Klick um dich zu " + target.getName() + " §7zu teleportieren."));
		i4.setItemMeta(m4);
		
		// In the listener, feather kicks, redstone bans, paper shows the inventory and compass
		// teleports, matched by material.
		PlayerInfo.setItem(1, i1);
		PlayerInfo.setItem(3, i2);
		PlayerInfo.setItem(5, i3);
		PlayerInfo.setItem(7, i4);
		
		p.openInventory(PlayerInfo);
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(cmd.getName().equalsIgnoreCase("mm"))
		{
			if(sender instanceof Player)
			{
				Player p = (Player) sender;
				
				if(p.hasPermission("ModMenu.use"))
				{
					// Without mod mode, /mm opens the main menu with a sound.
					if(!UseModMode)
					{
						openMainInventory(p);
						p.playSound(p.getLocation(), Sound.ORB_PICKUP, 10, 10);
					}
					else
					{
						if(DB.isActive(p.getUniqueId().toString()))
						{
							DB.setActive(p.getUniqueId().toString(), false);
							p.sendMessage("§cModMenu§8>> §7Du hast den ModMode §cdeaktiviert§7.");
							p.setGameMode(GameMode.SURVIVAL);
							p.setAllowFlight(false);
							p.setFlying(false);
							for(Player all : Bukkit.getOnlinePlayers())
							{
								all.showPlayer(p);
							}
						}
						else
						{
							DB.setActive(p.getUniqueId().toString(), true);
							p.sendMessage("§cModMenu§8>> §7Du hast den ModMode §aaktiviert§7.");
						}
					}
				}
				else
				{
					p.sendMessage("§cDu hast keine Rechte für diesen Befehl.");
				}
				
			}
			else
			{
				sender.sendMessage("Du musst ein Spieler sein um das ModMenu nutzen zu können.");
			}
		}
		// Returning true for every command keeps Bukkit from printing a usage message.
		return true;
	}
}
