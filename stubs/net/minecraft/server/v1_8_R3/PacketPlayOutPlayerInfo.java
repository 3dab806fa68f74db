package net.minecraft.server.v1_8_R3;

import com.mojang.authlib.properties.Property;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Stand-in of a tab-list packet: the action, each profile's name and, on ADD_PLAYER, its textures as sent then. */
public class PacketPlayOutPlayerInfo implements Packet {
	/**
	 * Only two actions; the NMS enum also has game-mode, latency and display-name updates.
	 */
	public enum EnumPlayerInfoAction {
		ADD_PLAYER, REMOVE_PLAYER
	}

	private final StringBuilder text = new StringBuilder("tab");

	public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer[] players) {
		text.append(' ').append(action);
		for (EntityPlayer player : players) {
			text.append(' ').append(player.getProfile().getName());
			if (action == EnumPlayerInfoAction.ADD_PLAYER) {
				for (Property textures : player.getProfile().getProperties().get("textures")) {
					text.append(" textures ").append(new String(Base64.getDecoder().decode(textures.getValue()), StandardCharsets.UTF_8));
				}
			}
		}
	}

	@Override
	public String toString() {
		return text.toString();
	}
}
