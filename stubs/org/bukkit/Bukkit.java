package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/** Stand-in of the Bukkit server's state, kept by the stand-in server (standin.Server). */
public class Bukkit {
	public static final List<Player> players = new ArrayList<>();
	public static final Map<String, World> worlds = new HashMap<>();
	private static final ScoreboardManager scoreboards = new ScoreboardManager();
	private static final BukkitScheduler scheduler = new BukkitScheduler();
	private static final PluginManager plugins = new PluginManager();

	/**
	 * Gives the live list, unlike Bukkit's read-only collection.
	 */
	public static List<Player> getOnlinePlayers() {
		return players;
	}

	/**
	 * Only an exact, case-ignoring match; Bukkit also matches name prefixes.
	 */
	public static Player getPlayer(String name) {
		for (Player p : players) {
			if (p.getName().equalsIgnoreCase(name)) return p;
		}
		return null;
	}

	public static World getWorld(String name) {
		return worlds.get(name);
	}

	public static ScoreboardManager getScoreboardManager() {
		return scoreboards;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static PluginManager getPluginManager() {
		return plugins;
	}

	public static CommandSender getConsoleSender() {
		return text -> System.out.println("console <- " + text);
	}
}
