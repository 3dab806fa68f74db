package org.bukkit.plugin;

/** Stand-in of a loaded plug-in. */
public interface Plugin {
}
