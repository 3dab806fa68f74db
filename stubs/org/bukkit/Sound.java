package org.bukkit;

/** Stand-in of the sounds that the plug-in plays. */
public enum Sound {
	CLICK
}
