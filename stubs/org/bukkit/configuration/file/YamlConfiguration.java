package org.bukkit.configuration.file;

import java.io.File;

/** Stand-in of a YAML configuration file. */
public class YamlConfiguration extends FileConfiguration {
	/** The file's settings; a missing or broken file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (Exception ignored) {
		}
		return config;
	}
}
