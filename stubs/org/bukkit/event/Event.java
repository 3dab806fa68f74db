package org.bukkit.event;

/** Stand-in of an event; a cancelled one is not carried out by the stand-in server. */
public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * Any stub event can be cancelled; in Bukkit only Cancellable events can.
	 */
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
