/*
 * Renames a player in place and swaps their skin by rewriting the server-side game profile and
 * showing the player to every client again. setNick and removeNick run the same sequence: write
 * the name into the profile through EvsaLor.nameField, destroy the entity and drop it from the tab
 * list, and update the Bukkit names. Two ticks later they re-add the player to the tab list and
 * respawn it for every other player, and both end by calling changeSkin. Real names are kept in
 * EvsaLor.nickedPlayer, and free nicknames in EvsaLor.nicknames, which setNick takes from and
 * removeNick gives back to.
 */
package de.evsalor.sourison.plugin.apis;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import de.evsalor.sourison.plugin.EvsaLor;
import de.evsalor.sourison.plugin.files.ConfigYML;
import de.evsalor.sourison.plugin.messages.Messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_8_R3.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class NickAPI {
	public static void setNick(final Player p, final String name) {
		// Only the first nick records the real name, so renicking a player who is already nicked
		// keeps the original name instead of storing the previous nickname.
		if(!EvsaLor.nickedPlayer.containsKey(p))EvsaLor.nickedPlayer.put(p, p.getName());
		
		final CraftPlayer cp = (CraftPlayer) p;
		try {
			// Writes the new name straight into the player's profile; if the write throws, the
			// stack trace is printed and the remaining steps still run with the old profile name.
			EvsaLor.nameField.set(cp.getProfile(), name);
		} catch (IllegalArgumentException | IllegalAccessException ex) {
			ex.printStackTrace();
		}
		PacketPlayOutEntityDestroy destroy = new PacketPlayOutEntityDestroy(new int[] {cp.getEntityId()});
		Packets.sendPacket(destroy);
		Packets.removeFromTab(cp);
		p.setCustomName(name);
		p.setDisplayName(name);
		p.setPlayerListName(name);
		// Takes the chosen name out of the free pool so the random pick in /nick cannot hand it
		// out again; a name that is not in the pool leaves the list unchanged.
		EvsaLor.nicknames.remove(name);
		// Runs 2 ticks later; because changeSkin below runs at once, its destroy and tab removal
		// are sent before this task re-adds the player, and its own 4-tick task sends a second add
		// and spawn afterwards.
		Bukkit.getScheduler().scheduleSyncDelayedTask(EvsaLor.plugin, new Runnable() {
			
			
			@Override
			public void run() {
				Packets.addToTab(cp);
				NickAPI.sendScoreboard(p);
				p.sendMessage("\n" + Messages.Prefix + Messages.Nick_change.replace("%name%", name));
				p.sendMessage("\n");
				
				PacketPlayOutNamedEntitySpawn spawn = new PacketPlayOutNamedEntitySpawn(cp.getHandle());
			      for (Player all : Bukkit.getOnlinePlayers())
			      {
			        if (all.equals(p)) {
			          continue;
			        }
			        ((CraftPlayer)all).getHandle().playerConnection.sendPacket(spawn);
			      }
			}}, 2L);
		
		NickAPI.changeSkin(p, name);
		
	}
	public static void removeNick(final Player p) {
		
		// Reads the stored real name before the entry is removed, so the player counts as
		// un-nicked from here on even if the profile write below fails.
		String name = EvsaLor.nickedPlayer.get(p);
		EvsaLor.nickedPlayer.remove(p);
		
		final CraftPlayer cp = (CraftPlayer) p;
		// the profile still carries the nickname here
		String nickname = cp.getName();
		try {
			EvsaLor.nameField.set(cp.getProfile(), name);
			// The nickname goes back into the pool only after the real name was written without an
			// exception.
			EvsaLor.nicknames.add(nickname);
		} catch (IllegalArgumentException | IllegalAccessException ex) {
			ex.printStackTrace();
		}
		PacketPlayOutEntityDestroy destroy = new PacketPlayOutEntityDestroy(new int[] {cp.getEntityId()});
		Packets.sendPacket(destroy);
		Packets.removeFromTab(cp);
		p.setCustomName(name);
		p.setDisplayName(name);
		p.setPlayerListName(name);
		Bukkit.getScheduler().scheduleSyncDelayedTask(EvsaLor.plugin, new Runnable() {
			
			
			@Override
			public void run() {
				Packets.addToTab(cp);
				p.sendMessage(Messages.Prefix + Messages.Nick_delete);
				
				PacketPlayOutNamedEntitySpawn spawn = new PacketPlayOutNamedEntitySpawn(cp.getHandle());
			      for (Player all : Bukkit.getOnlinePlayers())
			      {
			        if (all.equals(p)) {
			          continue;
			        }
			        ((CraftPlayer)all).getHandle().playerConnection.sendPacket(spawn);
			      }
			}}, 2L);
		NickAPI.changeSkin(p, name);
	}
	@SuppressWarnings("deprecation")
	public static void changeSkin(final Player p, String name) {
		final CraftPlayer cp = (CraftPlayer) p;
		GameProfile gp = cp.getProfile();
		try {
			// Loads the profile of the account carrying the given name, so a nick shows that
			// account's skin, and removeNick, passing the real name, loads the player's own skin
			// again.
			gp = GameProfileBuilder.fetch(UUIDFetcher.getUUID(name));
		} catch (Exception ex) {
			try {
			// Fallback lookup; if it also fails, the failure is ignored and the No_skin message
			// below is still sent.
			gp = GameProfileBuilder.fetch(UUIDFetcher.getUUID("steve")); 
			} catch (IOException e) {
				
			}
			p.sendMessage(Messages.Prefix + (Messages.No_skin));
		}
		// If both lookups fail, gp is still the player's own profile, so the textures are copied
		// before they are removed and re-added unchanged.
		Collection<Property> props = new ArrayList<Property>(gp.getProperties().get("textures"));
		cp.getProfile().getProperties().removeAll("textures");
		cp.getProfile().getProperties().putAll("textures", props);

		PacketPlayOutEntityDestroy destroy = new PacketPlayOutEntityDestroy(new int[] {cp.getEntityId()});
		Packets.sendPacket(destroy);

		PacketPlayOutPlayerInfo tabremove = new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER, new EntityPlayer[] { cp.getHandle() });
		Packets.sendPacket(tabremove);

		new BukkitRunnable()
		{

			public void run()
			{
				PacketPlayOutPlayerInfo tabadd = new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, new EntityPlayer[] { cp.getHandle() });
				Packets.sendPacket(tabadd);
				PacketPlayOutNamedEntitySpawn spawn = new PacketPlayOutNamedEntitySpawn(cp.getHandle());
				for (Player all : Bukkit.getOnlinePlayers())
				{
					if (!all.getName().equalsIgnoreCase(cp.getName())) {
						((CraftPlayer)all).getHandle().playerConnection.sendPacket(spawn);
					}
				}

			}

		}
		.runTaskLater(EvsaLor.plugin, 4L);
		// The teleport to the configured world's spawn and straight back leaves the player at the
		// same location and facing they had before.
		Location loc = p.getLocation();

		
		p.teleport(Bukkit.getWorld(ConfigYML.get().getString("Nick_Skinworld")).getSpawnLocation());
		
		p.teleport(loc);
		
		
	}
	@SuppressWarnings("deprecation")
	public static void sendScoreboard(Player p)
	{
	Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
	// Team name, prefix and suffix come from the config, and the team is created on the main
	// scoreboard if it does not exist yet; a configured prefix of "&7" becomes "§7" through the
	// character replace.
	Team team = board.getTeam(ConfigYML.get().getString("Tablist.scoreboardname"));
	if (team == null) {
	team = board.registerNewTeam(ConfigYML.get().getString("Tablist.scoreboardname"));
	}
	team.setPrefix(ConfigYML.get().getString("Tablist.prefix").replace('&', '§'));
	team.setSuffix(ConfigYML.get().getString("Tablist.suffix").replace('&', '§'));

	team.addPlayer(p);
	}
	
}
