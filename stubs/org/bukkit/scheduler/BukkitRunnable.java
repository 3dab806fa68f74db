package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/** Stand-in of a task. */
public abstract class BukkitRunnable implements Runnable {
	/**
	 * Returns nothing and lets a task be scheduled twice, unlike Bukkit, which returns a
	 * BukkitTask and throws IllegalStateException.
	 */
	public void runTaskLater(Plugin plugin, long delay) {
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, this, delay);
	}
}
