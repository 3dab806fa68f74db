package org.bukkit.event.block;

/** Stand-in of the kinds of click. */
public enum Action {
	RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
