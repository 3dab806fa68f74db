package net.minecraft.server.v1_8_R3;

import com.mojang.authlib.GameProfile;

/** Stand-in of the server's player entity: its id, profile and connection. */
public class EntityPlayer {
	private static int lastId;
	private final int id = ++lastId;
	private final GameProfile profile;
	public final PlayerConnection playerConnection;

	public EntityPlayer(GameProfile profile) {
		this.profile = profile;
		this.playerConnection = new PlayerConnection(profile.getName());
	}

	public int getId() {
		return id;
	}

	public GameProfile getProfile() {
		return profile;
	}
}
