package org.bukkit;

/** Stand-in of a place: the world it is in. */
public class Location {
	public final World world;

	public Location(World world) {
		this.world = world;
	}
}
