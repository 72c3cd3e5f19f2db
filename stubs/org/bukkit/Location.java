// Stand-in for the Bukkit 1.8 server, not the server.
package org.bukkit;

public class Location
{
	private double x, y, z;

	public Location(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Location add(double x, double y, double z)
	{
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public Location clone()
	{
		return new Location(x, y, z);
	}

	public String toString()
	{
		// Bukkit's form also names the world, pitch and yaw.
		return x + " " + y + " " + z;
	}
}
