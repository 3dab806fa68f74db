/*
 * Keeps the plugin's config.yml in one shared static FileConfiguration that the listeners read
 * through get(). The file is read once when the class is first used; load() reads it again and
 * safe() writes the in-memory values back. create() fills in defaults only when the file does not
 * yet exist. Every I/O or parse error is printed and swallowed, so callers carry on with whatever
 * values are already in memory.
 */
package de.evsalor.sourison.plugin.files;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigYML {
	
	private static File file = new File("plugins/EvsaLor", "config.yml");
	/**
	 * Bukkit's loadConfiguration returns an empty configuration when the file is missing, so get()
	 * never returns null, even before create() runs.
	 */
	private static FileConfiguration config = YamlConfiguration.loadConfiguration(file);
	
	public static void load() {
		try { config.load(file); } catch (FileNotFoundException e) { e.printStackTrace();
		} catch (IOException e) { e.printStackTrace();
		} catch (InvalidConfigurationException e) { e.printStackTrace();
		}
	}
	public static void safe() {
		try { config.save(file);
		} catch (IOException e) { e.printStackTrace();
		}
	}
	
	public static void create() {
		// Defaults are written only if the file is absent, so a file already on disk is never
		// overwritten and no missing keys are added to it.
		if(!file.exists()) {
			config.set("Nick_permission.use", "nick.use");
				config.set("Nick_permission.realname", "nick.realname");
			config.set("Nick_Skinworld", "Skinworld");
			config.set("Use_MySQl", true);
				config.set("MySQl_url", "localhost");
				config.set("MySQl_port", "3306");
				config.set("MySQl_database", "Evsalor");
				config.set("MySQl_user", "root");
				config.set("MySQl_password", "");
			config.set("Nicktag.enable", true);
				config.set("Nicktag.displayname", "&8•● &5Autonick");
				// Stored as a string holding a 1-based slot; Nicktag parses it and subtracts one,
				// so "3" becomes inventory index 2.
				config.set("Nicktag.slot", "3");
			config.set("Tablist.prefix", "&7[Prefix] &f");
			config.set("Tablist.suffix", " &e[Suffix]");
			config.set("Tablist.scoreboardname", "zzzzzNick");
			// The Chatformat listener replaces %name% with the player's name and %message% with
			// the chat text.
			config.set("Chatformat", "&7[Prefix] &f%name% &e[Suffix] &7\ufffd &f%message%");
			safe();
		}
	}
	public static FileConfiguration get() {
		
		return config;
	}

}
