/*
 * Stores each player's mode flag in the MySQL table ModMenu, one row per UUID string, through the
 * shared Main.mysql connection that Main.onEnable opens. playerExists underlies the other methods:
 * createPlayer inserts a row with ACTIVE 0 only if none exists, and isActive and setActive first
 * create the row for an unknown UUID.
 */
package elli_.modmenu;

import java.sql.ResultSet;
import java.sql.SQLException;

public class DB
{
	public static boolean playerExists(String uuid)
	{
		try(ResultSet rs = Main.mysql.query("SELECT * FROM  `ModMenu` WHERE  `UUID` = '" + uuid + "'"))
		{
			if(!rs.next())
			{
				return false;
			}
			// A row counts only when its UUID column is non-null; a query error is printed and
			// read as absent.
			if(rs.getString("UUID") != null)
			{
				return true;
			}
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
			
		return false;
	}
		
	public static void createPlayer(String uuid)
	{
		if(!playerExists(uuid))
		{
			Main.mysql.update("INSERT INTO `ModMenu`(`UUID`, `ACTIVE`) VALUES ('" + uuid + "', '0');");
		}
	}
		
	public static boolean isActive(String uuid)
	{
		int ac = 0;
		if(playerExists(uuid))
		{
			ResultSet rs1 = null;
			try
			{
				rs1 = Main.mysql.query("SELECT * FROM ModMenu WHERE UUID= '" + uuid + "'");
				if(rs1.next())
				{
					ac = rs1.getInt("ACTIVE");
				}
				rs1.close();
			}
			catch(SQLException e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			createPlayer(uuid);
			isActive(uuid);
		}
	
		if(ac == 1)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
		
	public static void setActive(String uuid, boolean active)
	{
		if(playerExists(uuid))
		{
			if(active == true)
			{
				Main.mysql.update("UPDATE ModMenu SET ACTIVE= '1' WHERE UUID= '" + uuid + "';");
			}
			else
			{
				Main.mysql.update("UPDATE ModMenu SET ACTIVE= '0' WHERE UUID= '" + uuid + "';");
			}
		}
		else
		{
			createPlayer(uuid);
			setActive(uuid, active);
		}
	}
}
