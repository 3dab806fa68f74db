/*
 * Rewrites the chat format for players in EvsaLor.nickedPlayer using the Chatformat template from
 * config.
 */
package de.evsalor.sourison.plugin.listeners;

import de.evsalor.sourison.plugin.EvsaLor;
import de.evsalor.sourison.plugin.files.ConfigYML;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chatformat implements Listener {

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		
		if(EvsaLor.nickedPlayer.containsKey(p)) {
			
			// '%' in the name is doubled so the format string does not read it as a specifier.
			// %message% becomes %2$s, the event's message argument.
			e.setFormat(ConfigYML.get().getString("Chatformat").replace('&', '§').replace("%name%", p.getName().replace("%", "%%")).replace("%message%", "%2$s"));
		}
		
	}
}
