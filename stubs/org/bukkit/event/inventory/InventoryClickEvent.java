package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/** Stand-in of a click on an inventory slot. */
public class InventoryClickEvent extends Event {
	private final ItemStack current;

	public InventoryClickEvent(ItemStack current) {
		this.current = current;
	}

	public ItemStack getCurrentItem() {
		return current;
	}
}
