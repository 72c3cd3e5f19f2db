// Stand-in for the Bukkit 1.8 server, not the server.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
	private final List<Listener> listeners = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		listeners.add(listener);
	}

	/** Hands the event to each @EventHandler method whose parameter takes it; what one throws is printed. */
	public void callEvent(Object event)
	{
		for(Listener listener : listeners)
		{
			for(Method m : listener.getClass().getMethods())
			{
				if(m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(event))
				{
					try
					{
						m.invoke(listener, event);
					}
					catch(ReflectiveOperationException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}
}
