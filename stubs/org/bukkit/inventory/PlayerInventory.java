package org.bukkit.inventory;

/** Stand-in of a player's inventory: items by slot, and the slot held in hand. */
public class PlayerInventory {
	private final ItemStack[] items = new ItemStack[36];
	private int held;

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/**
	 * Any slot is kept, unlike Bukkit, which rejects slots outside 0 to 8.
	 */
	public void setHeldItemSlot(int slot) {
		held = slot;
	}

	public int getHeldItemSlot() {
		return held;
	}

	public ItemStack getItemInHand() {
		return items[held];
	}
}
