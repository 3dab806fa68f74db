package net.minecraft.server.v1_8_R3;

/** Stand-in: the client spawns this player's entity. */
public class PacketPlayOutNamedEntitySpawn implements Packet {
	private final String text;

	public PacketPlayOutNamedEntitySpawn(EntityPlayer player) {
		text = "spawn " + player.getId() + " " + player.getProfile().getName();
	}

	@Override
	public String toString() {
		return text;
	}
}
