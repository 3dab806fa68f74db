package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

/** Stand-in of a team: prefix, suffix and the names of its members. */
public class Team {
	public String prefix, suffix;
	public final Set<String> players = new HashSet<>();

	/**
	 * There is no null or length check, unlike Bukkit, which rejects both.
	 */
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public void addPlayer(Player player) {
		players.add(player.getName());
	}
}
