// Stand-in for the Bukkit 1.8 server, not the server.
// Its main method is the console of the README.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	public final Map<String, Player> online = new LinkedHashMap<>();
	public final Set<String> banned = new HashSet<>();
	public final Set<String> whitelisted = new HashSet<>();
	boolean whitelist;
	boolean running = true;
	final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = new CommandSender("CONSOLE");
	private final Map<String, Object> description;
	private JavaPlugin plugin;

	public Server()
	{
		// Overwrites any earlier server, so each test can build a new one; Bukkit.setServer throws
		// once a server is already set.
		Bukkit.server = this;
		description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		try
		{
			plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
			plugin.onEnable();
		}
		catch(Throwable e)
		{
			e.printStackTrace();
		}
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public CommandSender getConsoleSender()
	{
		return console;
	}

	/** Runs one console line, then every task whose delay runs out after it. */
	public void line(String line)
	{
		String[] w = line.trim().split(" +");
		try
		{
			switch(w[0])
			{
				case "join":
					join(w[1], w.length > 2 && w[2].equals("op"));
					break;
				case "quit":
					online.remove(player(w[1]).getName());
					System.out.println(w[1] + " left");
					break;
				case "move":
					player(w[1]).teleport(new Location(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
					break;
				case "give":
					player(w[1]).getInventory().addItem(new ItemStack(Material.valueOf(w[2])));
					break;
				case "click":
					click(player(w[1]), Integer.parseInt(w[2]));
					break;
				case "stop":
					shutdown();
					break;
				case "":
					break;
				default:
					if(w[0].startsWith("/"))
					{
						command(console, w);
					}
					else
					{
						command(player(w[0]), Arrays.copyOfRange(w, 1, w.length));
					}
			}
			// Every pending task runs before the next line, however long its delay; on Bukkit,
			// twenty ticks take a second.
			scheduler.runDueTasks();
		}
		catch(Throwable e)
		{
			e.printStackTrace();
		}
	}

	private Player player(String name)
	{
		if(!online.containsKey(name))
		{
			throw new IllegalArgumentException(name + " is not online");
		}
		return online.get(name);
	}

	private void join(String name, boolean op)
	{
		if(banned.contains(name) || whitelist && !whitelisted.contains(name))
		{
			System.out.println(name + " may not join: " + (banned.contains(name) ? "banned" : "not whitelisted"));
			return;
		}
		Player p = new Player(name, op);
		online.put(name, p);
		System.out.println(name + " joined");
		pluginManager.callEvent(new PlayerJoinEvent(p));
	}

	private void command(CommandSender sender, String[] w)
	{
		String label = w[0].substring(1);
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		if(!w[0].startsWith("/") || commands == null || !commands.containsKey(label))
		{
			// Bukkit's own reply to an unknown command is worded differently.
			sender.sendMessage("Unknown command.");
			return;
		}
		// The result is ignored, whereas Bukkit sends the command's usage message when onCommand
		// returns false.
		plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(w, 1, w.length));
	}

	private void click(Player p, int slot)
	{
		System.out.println(p.getName() + " clicks slot " + slot);
		InventoryClickEvent e = new InventoryClickEvent(p, p.getOpenInventory(), slot);
		pluginManager.callEvent(e);
		if(e.isCancelled())
		{
			System.out.println("  click cancelled");
		}
		else if(e.getCurrentItem() != null)
		{
			System.out.println(p.getName() + " takes " + e.getCurrentItem() + " out");
			e.getClickedInventory().setItem(e.getSlot(), null);
		}
	}

	void shutdown()
	{
		running = false;
		plugin.onDisable();
		System.out.println("Server stopped");
	}

	public static void main(String[] args) throws Exception
	{
		Server server = new Server();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while(server.running && (line = in.readLine()) != null)
		{
			server.line(line);
		}
	}
}
