/*
 * Manages a configurable toggle item, a melon named by Nicktag.displayname. On join it is placed
 * in a set slot for permitted players. Clicks and drops of any item carrying that display name are
 * cancelled so it stays put. Right-clicking it flips the player's stored autonick flag, which
 * Autonick reads on the next join.
 */
package de.evsalor.sourison.plugin.listeners;

import de.evsalor.sourison.plugin.EvsaLor;
import de.evsalor.sourison.plugin.files.ConfigYML;
import de.evsalor.sourison.plugin.messages.Messages;
import de.evsalor.sourison.plugin.mysql.Get_MySQl;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Nicktag implements Listener {
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		// This checks the literal node "nick.use", not the configured Nick_permission.use value.
		if(p.hasPermission("nick.use")) {
			
			if(ConfigYML.get().getBoolean("Nicktag.enable")) {
			
				// The item is set on the main thread 10 ticks after the join event.
				Bukkit.getScheduler().scheduleSyncDelayedTask(EvsaLor.plugin, new Runnable() {
					@Override
					public void run() {
						
						ItemStack i = new ItemStack(Material.MELON);
						ItemMeta m = i.getItemMeta();
						
						m.setDisplayName(ConfigYML.get().getString("Nicktag.displayname").replace('&', '§'));
						i.setItemMeta(m);
						
						// The 1-based config slot becomes a 0-based index. A non-numeric value
						// makes Integer.valueOf throw inside the task.
						p.getInventory().setItem(Integer.valueOf(ConfigYML.get().getString("Nicktag.slot")) - 1, i);
						
					}
				}, 10L);
			
			}
		
		}
		
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		
		// The match is on display name only, ignoring case. Empty slots or items without a name
		// throw, and the catch ignores them.
		try {
			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ConfigYML.get().getString("Nicktag.displayname").replace('&', '§'))) {
				e.setCancelled(true);
			}
			
		} catch(Exception ignored) {
			
		}
		
	}
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		
		try {
			
			if(e.getItemDrop().getItemStack().getItemMeta().getDisplayName().equalsIgnoreCase(ConfigYML.get().getString("Nicktag.displayname").replace('&', '§'))) {
				e.setCancelled(true);
			}
			
		} catch(Exception ignored) {
			
		}
		
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		
		// Only right-clicks in the air or on a block reach the toggle.
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			Player p = e.getPlayer();
			
			try {
				
				if(ConfigYML.get().getBoolean("Nicktag.enable")) {
				
					if(p.getInventory().getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase(ConfigYML.get().getString("Nicktag.displayname").replace('&', '§'))) {
						
						if(p.hasPermission("nick.use")) {
							
							if(ConfigYML.get().getBoolean("Use_MySQl")) {
								// Cancelling stops the click's normal use of the held melon, such
								// as placing it.
								e.setCancelled(true);
								
								p.playSound(p.getLocation(), Sound.CLICK, 1.0f, 3.0f);
								
								// The toggle maps 0 to 1 and 1 to 0; any other stored value, such
								// as no row yet, is set to 1. The flag may be read from MySQL
								// twice.
								if(Get_MySQl.getBoolType(p.getUniqueId().toString()) == 0) {
									Get_MySQl.setBoolType(p.getUniqueId().toString(), 1);
									p.sendMessage(Messages.Prefix + Messages.Autonick_enable);
									
								} else if(Get_MySQl.getBoolType(p.getUniqueId().toString()) == 1) {
									Get_MySQl.setBoolType(p.getUniqueId().toString(), 0);
									p.sendMessage(Messages.Prefix + Messages.Autonick_disable);
									
								} else {
									Get_MySQl.setBoolType(p.getUniqueId().toString(), 1);
									p.sendMessage(Messages.Prefix + Messages.Autonick_enable);
								}
							} else {
								// Without MySQL there is nowhere to keep the flag, so the player
								// is only told the feature is unavailable.
								p.sendMessage(Messages.Prefix + Messages.No_MySQl);
							}
							
						} else {
							p.sendMessage(Messages.Prefix + Messages.No_permissions);
						}
						
					}
					
				}
				
			} catch(Exception ignored) {
				
			}
			
		}
		
	}

}
