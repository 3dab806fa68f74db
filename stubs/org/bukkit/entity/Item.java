package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/** Stand-in of a dropped item. */
public interface Item {
	ItemStack getItemStack();
}
