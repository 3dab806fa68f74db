package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** Stand-in of an item with its meta. */
public class ItemStack {
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
	}

	/**
	 * Returns the held meta itself, unlike Bukkit, which returns a copy.
	 */
	public ItemMeta getItemMeta() {
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}
}
