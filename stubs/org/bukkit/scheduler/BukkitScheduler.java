package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.Plugin;

/** Stand-in of the scheduler: tasks wait by tick until the stand-in server runs the ticks. */
public class BukkitScheduler {
	private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<>();
	private long tick;

	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.computeIfAbsent(tick + delay, t -> new ArrayList<>()).add(task);
	}

	/** Runs tick after tick until no task waits. */
	public void runTicks() {
		for (Map.Entry<Long, List<Runnable>> due; (due = tasks.pollFirstEntry()) != null; ) {
			// Time skips ahead to the next due tick rather than passing in real time.
			tick = due.getKey();
			for (Runnable task : due.getValue()) {
				task.run();
			}
		}
	}
}
