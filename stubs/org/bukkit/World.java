package org.bukkit;

/** Stand-in of a world: only its spawn. */
public class World {
	private final Location spawn = new Location();

	public Location getSpawnLocation() {
		return spawn;
	}
}
