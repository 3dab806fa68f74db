package net.minecraft.server.v1_8_R3;

/** Stand-in of a client's connection: a packet sent is printed as "LOGIN <- packet ...". */
public class PlayerConnection {
	public final String login;

	public PlayerConnection(String login) {
		this.login = login;
	}

	public void sendPacket(Packet packet) {
		System.out.println(login + " <- packet " + packet);
	}
}
