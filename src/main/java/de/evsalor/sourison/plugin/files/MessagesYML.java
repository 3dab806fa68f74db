/*
 * Keeps messages.yml in one shared static FileConfiguration, set up the same way as the main
 * config. The file is read once when the class is first used; load() reads it again and safe()
 * writes it back. create() seeds every message text only when no file exists yet. get() hands out
 * the shared instance. I/O and parse errors are printed and ignored, so callers keep the values
 * already in memory.
 */
package de.evsalor.sourison.plugin.files;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class MessagesYML {
	
	private static File file = new File("plugins/EvsaLor", "messages.yml");
	/**
	 * An absent file gives an empty configuration here rather than null, so reads before create()
	 * return no values instead of failing.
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
		// This guard means an edited messages.yml is never replaced, and keys added to this block
		// later are not written into a file that already exists.
		if(!file.exists()) {
			// Colour codes in these texts use '&'; nothing in this class converts them to
			// Minecraft's section-sign codes.
			config.set("Prefix", "&f[&5Nick&f] &7");
			
			config.set("Plugin_active", "&aDas Plugin wurde erfolgreich aktiviert.");
			config.set("Must_be_player", "&cDu musst ein Spieler sein, um den Befehl benutzen zu k\ufffdnnen!");
			config.set("No_permissions", "&cDu hast keine Rechte um den Befehl zu benutzen.");
			
			// Help.1 to Help.6 are saved as keys nested under one Help section, not as a list.
			config.set("Help.1", "&7Zeige alle Befehle f\ufffdr das EvsaLor");
			config.set("Help.2", "&7Zeige die Liste der Autonick-Namen");
			config.set("Help.3", "&7\ufffdndere deinen Nicknamen");
			config.set("Help.4", "&7Entferne deinen Nicknamen");
			config.set("Help.5", "&7Aktiviere oder deaktiviere den Autonick");
			config.set("Help.6", "&7Siehe den echten Namen aller genickten Personen.");
			
			config.set("No_MySQl", "&cDer Server benutzt keine MySQl dabei wird die Funktion automatisch deaktiviert.");
			
			config.set("Autonick_enable", "&aDer automatische Nickname wurde aktiviert.");
			config.set("Autonick_disable", "&cDer automatische Nickname wurde deaktiviert.");
			// %name% is a placeholder for the chosen nickname; Not_allowed_name uses the same
			// placeholder.
			config.set("Nick_change", "&7Du hast deinen Nicknamen zu &e%name% &7ge\ufffdndert.");
			config.set("Nick_delete", "&7Du hast wieder deinen eigenen Nicknamen bekommen.");
			config.set("No_Nick", "&cDu hattest noch keinen anderen Nicknamen.");
			config.set("No_nicked_players", "&7Es gibt noch keine genickten Spieler.");
			config.set("No_skin", "&cDer Skin konnte nicht geladen werden.");
			config.set("Not_allowed_name", "&cDu darfst den Nicknamen &e%name% &cnicht benutzen.");
			// The key name refers to a length limit of 16 characters on nicknames.
			config.set("Max16", "&cDu darfst nicht mehr als 16 Zeichen verwenden.");
			
			// Saving happens once, after all defaults are set, so the file is written in a single
			// step.
			safe();
		}
	}
	public static FileConfiguration get() {
		
		return config;
	}

}
