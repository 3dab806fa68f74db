/*
 * Sends NMS packets to every online player's connection. The two tab helpers wrap one player's
 * entity in a PlayerInfo packet that removes that player from, or adds them to, each client's tab
 * list.
 */
package de.evsalor.sourison.plugin.apis;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Sends packets to every online player.
 */
public class Packets {
	/**
	 * The same packet object goes to every connection, including the player the packet is about.
	 */
	public static void sendPacket(Packet packet) {
		for (Player all : Bukkit.getOnlinePlayers()) {
			((CraftPlayer)all).getHandle().playerConnection.sendPacket(packet);
		}
	}
	public static void removeFromTab(CraftPlayer cp) {
		sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER, new EntityPlayer[] { cp.getHandle() }));
	}
	public static void addToTab(CraftPlayer cp) {
		sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, new EntityPlayer[] { cp.getHandle() }));
	}
}
