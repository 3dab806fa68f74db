/*
 * Starts and stops the nickname plug-in. On enable it writes and loads the config and message
 * files, loads the messages, and opens the MySQL table when Use_MySQl is true. It then fills the
 * pool of free nicknames, opens GameProfile's name field by reflection, and registers three
 * listeners and the nick command. On disable it closes the database connection. The public static
 * fields are set here so that other classes can reach this shared state.
 */
package de.evsalor.sourison.plugin;

import com.mojang.authlib.GameProfile;

import de.evsalor.sourison.plugin.commands.Commands;
import de.evsalor.sourison.plugin.files.ConfigYML;
import de.evsalor.sourison.plugin.files.MessagesYML;
import de.evsalor.sourison.plugin.listeners.Autonick;
import de.evsalor.sourison.plugin.listeners.Chatformat;
import de.evsalor.sourison.plugin.listeners.Nicktag;
import de.evsalor.sourison.plugin.messages.Messages;
import de.evsalor.sourison.plugin.mysql.MySQl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class EvsaLor extends JavaPlugin {
	
	public static EvsaLor plugin;
	// Each nicked player with the real name.
	public static HashMap<Player, String> nickedPlayer = new HashMap<>();
	// The free random nicknames.
	public static ArrayList<String> nicknames;
	public static Field nameField;
	
	@Override
	public void onEnable() {
		// Set before any other step, so the instance is already available through plugin while the
		// files and listeners are set up.
		plugin = this;
		
		// The files are created before ConfigYML.load reads them, and Use_MySQl below is read from
		// the loaded config.
		ConfigYML.create();
		MessagesYML.create();
		ConfigYML.load();
		Messages.registerMessages();
		
		// getBoolean gives false for a missing key, so the database is used only when the setting
		// is true.
		if(ConfigYML.get().getBoolean("Use_MySQl")) {
			MySQl.connect();
			MySQl.createTable();
		}
		
		// Arrays.asList gives a fixed-size list, so it is copied into an ArrayList that lets names
		// be taken out and put back.
		nicknames = new ArrayList<>(Arrays.asList("Lukas_2004", "FelixHD", "Jonas", "MaxiGamer", "Timo_07", "Leonie", "Paul_xD", "NicoPvP", "Finn_99", "Emilia"));
		
		try {
			// If the field is missing, the trace is printed and nameField stays null.
			nameField = GameProfile.class.getDeclaredField("name");
			nameField.setAccessible(true);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		
		Bukkit.getPluginManager().registerEvents(new Autonick(), this);
		Bukkit.getPluginManager().registerEvents(new Chatformat(), this);
		Bukkit.getPluginManager().registerEvents(new Nicktag(), this);
		getCommand("nick").setExecutor(new Commands());
		
		Bukkit.getConsoleSender().sendMessage(Messages.Prefix + Messages.Plugin_active);
	}
	
	@Override
	public void onDisable() {
		// Runs even when Use_MySQl was off; close skips a connection that was never made.
		MySQl.close();
	}

}
