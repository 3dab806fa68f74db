package org.bukkit.event;

/** Stand-in: a class whose @EventHandler methods take events. */
public interface Listener {
}
