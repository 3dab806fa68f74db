package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in of an online player; the stand-in server's players are CraftPlayers. */
public interface Player extends CommandSender {
	String getName();

	UUID getUniqueId();

	boolean hasPermission(String permission);

	String getDisplayName();

	void setDisplayName(String name);

	void setCustomName(String name);

	void setPlayerListName(String name);

	PlayerInventory getInventory();

	Location getLocation();

	/**
	 * Returns nothing here; Bukkit's teleport returns whether it succeeded.
	 */
	void teleport(Location location);

	void playSound(Location location, Sound sound, float volume, float pitch);
}
