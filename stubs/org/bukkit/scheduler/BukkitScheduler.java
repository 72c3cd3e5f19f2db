// Stand-in for the Bukkit 1.8 server, not the server.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Runs tasks on the console's thread, each once when its delay in ticks has passed. */
public class BukkitScheduler
{
	private record Task(long tick, Runnable run)
	{
	}

	private final List<Task> tasks = new ArrayList<>();
	private long tick;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay)
	{
		tasks.add(new Task(tick + delay, task));
		return tasks.size();
	}

	/** Lets the ticks pass until no task is left, running each in the order of its tick. */
	public void runDueTasks()
	{
		while(!tasks.isEmpty())
		{
			Task next = tasks.stream().min(Comparator.comparingLong(Task::tick)).get();
			tasks.remove(next);
			tick = next.tick();
			next.run().run();
		}
	}
}
