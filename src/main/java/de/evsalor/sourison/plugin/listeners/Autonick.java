/*
 * Gives eligible players a random nickname when they join, and returns names to the pool when they
 * leave. It shares two static collections with the rest of the plugin: EvsaLor.nicknames, the pool
 * of names, and EvsaLor.nickedPlayer, which tracks nicked players. Quit and kick are handled the
 * same way.
 */
package de.evsalor.sourison.plugin.listeners;

import de.dytanic.cloudnet.bridge.CloudServer;
import de.evsalor.sourison.plugin.EvsaLor;
import de.evsalor.sourison.plugin.apis.NickAPI;
import de.evsalor.sourison.plugin.files.ConfigYML;
import de.evsalor.sourison.plugin.mysql.Get_MySQl;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Autonick implements Listener {
	
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		// The permission node comes from config, so it can be changed without rebuilding.
		if(p.hasPermission(ConfigYML.get().getString("Nick_permission.use"))) {
			
			if(ConfigYML.get().getBoolean("Use_MySQl")) {
				
				// A stored value of 1 means the player has switched autonick on, using the item
				// handled in Nicktag.
				if(Get_MySQl.getBoolType(p.getUniqueId().toString()) == 1) {
				
					// The index falls in [0, size), so a pool of 3 names gives 0, 1 or 2. An empty
					// pool makes nextInt throw. The name is drawn before the lobby check below.
					String name = EvsaLor.nicknames.get(new Random().nextInt(EvsaLor.nicknames.size()));
					
					// No automatic nick on lobby servers
					List<String> servers = Arrays.asList("Lobby", "SilentLobby", "PremiumLobby");
					// On a lobby group the handler returns here, so neither the join message nor
					// the nick is changed.
					for (final String server : servers) {
			            // Only the part of the group name before the first "-" is checked, so
			            // "Lobby-2" matches "Lobby".
			            if (CloudServer.getInstance().getGroupData().getName().split("-")[0].startsWith(server)) return;
			        }
				
					// This runs before setNick, so the join message is rewritten using the
					// player's real name.
					e.setJoinMessage(e.getJoinMessage().replace(p.getName(), name));
					NickAPI.setNick(p, name);
					
				}
			}
		
		}
		
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		
		if(EvsaLor.nickedPlayer.containsKey(p)) {
			// Puts the name the player reports at this point back into the pool, then stops
			// tracking the player.
			EvsaLor.nicknames.add(p.getName());
			EvsaLor.nickedPlayer.remove(p);
		}
		
	}
	
	@EventHandler
	public void onKick(PlayerKickEvent e) {
		Player p = e.getPlayer();
		
		if(EvsaLor.nickedPlayer.containsKey(p)) {
			EvsaLor.nicknames.add(p.getName());
			EvsaLor.nickedPlayer.remove(p);
		}
		
	}

}
