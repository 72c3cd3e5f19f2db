// Stand-in for the Bukkit 1.8 server, not the server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration
{
	/** A missing file, or one that can't be read, gives an empty configuration. */
	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration cfg = new YamlConfiguration();
		if(file.exists())
		{
			try(Reader in = new FileReader(file, StandardCharsets.UTF_8))
			{
				Map<String, Object> map = new Yaml().load(in);
				if(map != null)
				{
					cfg.root = map;
				}
			}
			catch(IOException | RuntimeException e)
			{
				e.printStackTrace();
			}
		}
		return cfg;
	}
}
