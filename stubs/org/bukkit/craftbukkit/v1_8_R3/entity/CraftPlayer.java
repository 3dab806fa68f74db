package org.bukkit.craftbukkit.v1_8_R3.entity;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in of the server's player. Its name is its profile's; what its client gets is printed as
 * "LOGIN <- ...", LOGIN being the name it joined with.
 */
public class CraftPlayer implements Player {
	private final EntityPlayer handle;
	private final Collection<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private Location location;
	private String displayName, customName, playerListName;

	public CraftPlayer(String name, Collection<String> permissions, Location location) {
		UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.handle = new EntityPlayer(new GameProfile(id, name));
		this.permissions = permissions;
		this.location = location;
		this.displayName = name;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public GameProfile getProfile() {
		return handle.getProfile();
	}

	public int getEntityId() {
		return handle.getId();
	}

	public String getName() {
		return getProfile().getName();
	}

	public UUID getUniqueId() {
		return getProfile().getId();
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println(handle.playerConnection.login + " <- " + message);
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	/**
	 * Only stored here; CraftBukkit also sends the new list name to every client's tab list.
	 */
	public void setPlayerListName(String name) {
		playerListName = name;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
	}

	/**
	 * Prints the sound as a line to this player's client instead of playing it, and ignores
	 * location, volume and pitch.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sendMessage("sound " + sound);
	}
}
