package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in of the event. */
public class PlayerKickEvent extends PlayerEvent {
	public PlayerKickEvent(Player player) {
		super(player);
	}
}
