package org.bukkit;

/** Stand-in of the item types that the plug-in uses. */
public enum Material {
	MELON
}
