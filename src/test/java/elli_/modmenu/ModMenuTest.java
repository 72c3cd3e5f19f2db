/*
 * End-to-end tests that drive the plugin through console lines and match what it prints. Each test
 * calls start first, which rewrites or removes the YAML file, clears server so that run builds a
 * new Server (whose constructor enables the plugin), and empties the ModMenu table. Later run
 * calls reuse that server, so players, open menus and the whitelist carry over within one test,
 * while each call returns only what its own lines printed.
 */
package elli_.modmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

// Runs the plugin through the stand-in server's console, against the MariaDB of db.sh.
public class ModMenuTest
{
	private Server server;
	
	// Writes database.yml (none for a first start) and loads it as Main's class does, then starts.
	private String start(Boolean modMode) throws Exception
	{
		// The folder may not exist yet, and Files.writeString would fail without it.
		Main.file.getParentFile().mkdirs();
		// A null modMode leaves no file at all, which is the first-start case.
		Main.file.delete();
		if(modMode != null)
		{
			Files.writeString(Main.file.toPath(), "MySQL:\n  HOST: 127.0.0.1\n  DBNAME: modmenu\n  USERNAME: modmenu\n  PASSWORD: modmenu\nSettings:\n  UseModMode: " + modMode);
		}
		// Main.cfg is static, so without this it would still hold the previous test's values.
		Main.cfg = YamlConfiguration.loadConfiguration(Main.file);
		// Forces run to build a new Server, so the startup output lands in the returned text.
		server = null;
		String out = run();
		// Player UUIDs come from names, so Alex has the same row in every test, and clearing the
		// table keeps one test's mod mode from leaking into the next. It runs after the capture,
		// so the returned text holds startup output only.
		Main.mysql.update("DELETE FROM ModMenu");
		return out;
	}
	
	// Types the lines into the console and returns what it prints.
	private String run(String... lines) throws Exception
	{
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush and UTF-8 keep every line in the buffer, with its § colour codes intact.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try
		{
			if(server == null)
			{
				server = new Server();
			}
			for(String line : lines)
			{
				server.line(line);
			}
		}
		finally
		{
			// Restored even when something throws, so JUnit and later tests print to the real
			// console again.
			System.setOut(console);
		}
		return out.toString("UTF-8");
	}
	
	private boolean active(String name)
	{
		// Throws a NullPointerException if the named player is not online.
		return DB.isActive(Bukkit.getPlayerExact(name).getUniqueId().toString());
	}
	
	@Test
	public void firstStartWritesSettingsAndStaysUpWithoutDatabase() throws Exception
	{
		String out = start(null);
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(Main.file);
		assertEquals("127.0.0.1 dbname root password true", cfg.getString("MySQL.HOST") + " " + cfg.getString("MySQL.DBNAME") + " " + cfg.getString("MySQL.USERNAME") + " " + cfg.getString("MySQL.PASSWORD") + " " + cfg.getBoolean("Settings.UseModMode"));
		assertTrue(out.contains("ModMenu by Mira_K wurde geladen.") && out.contains("MySQL Verbindung fehlgeschlagen"));
		assertTrue(run("/mm").contains("Du musst ein Spieler sein"));
	}
	
	@Test
	public void mmOpensMainMenuOnlyForPlayersWithPermission() throws Exception
	{
		start(false);
		assertTrue(run("join Alex op", "Alex /mm").endsWith("Alex opens \"§cModMenu\"\n  2 SKULL_ITEM:3 \"§aSpieler Verwalten\" owner Alex\n  4 ANVIL \"§bServer Einstellungen\"\n  8 REDSTONE_BLOCK \"§cSchließen\"\nAlex hears ORB_PICKUP\n"));
		// Bob joins without op, so he lacks the permission, and the console is refused because it
		// is not a player.
		assertEquals("Bob joined\n[Bob] §cDu hast keine Rechte für diesen Befehl.\n[CONSOLE] Du musst ein Spieler sein um das ModMenu nutzen zu können.\n", run("join Bob", "Bob /mm", "/mm"));
	}
	
	@Test
	public void mmSwitchesModMode() throws Exception
	{
		start(true);
		// With UseModMode on, /mm switches the mode instead of opening the menu.
		assertTrue(run("join Alex op", "Alex /mm").endsWith("ModMode §aaktiviert§7.\n"));
		assertTrue(active("Alex"));
		assertTrue(run("Alex /mm").endsWith("ModMode §cdeaktiviert§7.\nAlex game mode SURVIVAL\nAlex allow flight false\nAlex flying false\n"));
		assertFalse(active("Alex"));
	}
	
	@Test
	public void joiningRestoresModMode() throws Exception
	{
		start(true);
		run("join Alex op", "join Bob", "Alex /mm", "quit Alex");
		assertTrue(run("join Alex op").endsWith("Alex allow flight true\nAlex flying true\nBob can no longer see Alex\n"));
		// Carl joins after Alex is active, so here the joining player is the one who hides Alex.
		assertTrue(run("join Carl").endsWith("Carl can no longer see Alex\n"));
		assertTrue(run("Alex /mm").endsWith("Bob sees Alex again\nCarl sees Alex again\n"));
	}
	
	@Test
	public void mainMenuClicksAreCancelledAndEmptySlotsIgnored() throws Exception
	{
		start(false);
		run("join Alex op", "Alex /mm");
		assertEquals("Alex clicks slot 0\n", run("click Alex 0"));
		// The cancel line comes after the close because Server.click prints it only once the
		// listener has returned.
		assertEquals("Alex clicks slot 8\nAlex closes \"§cModMenu\"\n  click cancelled\n", run("click Alex 8"));
		assertTrue(run("Alex /mm", "click Alex 4").contains("  click cancelled\nAlex opens \"§cEinstellungen\"\n  0 FEATHER"));
		assertTrue(run("Alex /mm", "click Alex 2").contains("  click cancelled\nAlex opens \"§cSpieler verwalten\"\n"));
	}
	
	@Test
	public void settingsKickAllButTheClickerAndSwitchTheWhitelist() throws Exception
	{
		start(false);
		run("join Alex op", "join Bob", "join Carl", "give Alex FEATHER", "Alex /mm", "click Alex 4");
		assertEquals("Alex clicks slot 9\n  click cancelled\n", run("click Alex 9"));
		// Both other players are kicked with an empty reason, and Alex stays.
		assertEquals("Alex clicks slot 0\nAlex closes \"§cEinstellungen\"\nBob kicked: \nCarl kicked: \n[Alex] §cModMenu§8>> §cDu hast alle Spieler vom Server gekickt.\n  click cancelled\n", run("click Alex 0"));
		// Alex is whitelisted as the whitelist goes on, so only Bob is refused.
		assertTrue(run("Alex /mm", "click Alex 4", "click Alex 3", "join Bob").endsWith("whitelist on\nAlex whitelisted\n[Alex] §cModMenu§8>> §7Du hast die Whitelist §aangeschaltet§7.\n  click cancelled\nBob may not join: not whitelisted\n"));
		assertTrue(run("Alex /mm", "click Alex 4", "click Alex 3", "join Bob").endsWith("whitelist off\n[Alex] §cModMenu§8>> §7Du hast die Whitelist §causgeschaltet§7.\n  click cancelled\nBob joined\n"));
	}
	
	@Test
	public void settingsGoBackAndStopTheServer() throws Exception
	{
		start(false);
		assertTrue(run("join Alex op", "Alex /mm", "click Alex 4", "click Alex 8").contains("  click cancelled\nAlex opens \"§cModMenu\""));
		// Going back left the main menu open, so clicking 4 and then 5 reaches the stop button.
		assertTrue(run("click Alex 4", "click Alex 5").contains("Server stopped"));
	}
	
	@Test
	public void playerListOpensPlayerInfo() throws Exception
	{
		start(false);
		assertTrue(run("join Alex op", "join Bob", "Alex /mm", "click Alex 2").endsWith("Alex opens \"§cSpieler verwalten\"\n  0 SKULL_ITEM:3 \"§bBob\" owner Bob\n"));
		assertTrue(run("click Alex 0").contains("Alex opens \"§cBob\"\n  1 FEATHER"));
	}
	
	@Test
	public void playerInfoKicksBansShowsInventoryAndTeleports() throws Exception
	{
		start(false);
		// Each action below closes or replaces the info menu, so it is opened again before the
		// next one.
		String info[] = {"Alex /mm", "click Alex 2", "click Alex 0"};
		run("join Alex op", "join Bob", "give Bob FEATHER", "give Alex FEATHER", "move Bob 10 64 5");
		run(info);
		assertEquals("Alex clicks slot 9\n  click cancelled\n", run("click Alex 9"));
		assertTrue(run("click Alex 5").endsWith("Alex opens \"§7Inventar von §cBob\"\n  0 FEATHER\n"));
		// Clicks in Bob's shown inventory are cancelled, so his items stay put.
		assertEquals("Alex clicks slot 0\n  click cancelled\n", run("click Alex 0"));
		run(info);
		// Alex lands two blocks above Bob: 10 64 5 becomes 10.0 66.0 5.0. The second game mode
		// line comes after the cancel line, so a delayed task sets it again.
		assertTrue(run("click Alex 7").endsWith("Alex game mode SPECTATOR\n  click cancelled\nAlex is at 10.0 66.0 5.0\nAlex game mode SPECTATOR\n"));
		run(info);
		assertTrue(run("click Alex 1").contains("Bob kicked: §cDu wurdest vom Server gekickt.\n[Alex] §cModMenu§8>> §7Du hast §cBob §7vom Server gekickt.\n"));
		// A kick is not a ban, so Bob may rejoin.
		run("join Bob");
		run(info);
		assertTrue(run("click Alex 3", "join Bob").contains("Bob kicked: §cDu wurdest vom Server gebannt.\nBob banned\n[Alex] §cModMenu§8>> §7Du hast §cBob §7vom Server gebannt.\n  click cancelled\nBob may not join: banned\n"));
	}
	
	@Test
	public void databaseCallsCreateMissingRows() throws Exception
	{
		start(false);
		assertFalse(DB.playerExists("uuid-1"));
		assertFalse(DB.isActive("uuid-1"));
		// isActive created the missing row, so the earlier false now turns true.
		assertTrue(DB.playerExists("uuid-1"));
		DB.setActive("uuid-2", true);
		// The flag set before createPlayer survives it.
		DB.createPlayer("uuid-2");
		assertTrue(DB.isActive("uuid-2"));
		DB.setActive("uuid-2", false);
		assertFalse(DB.isActive("uuid-2"));
	}
}
