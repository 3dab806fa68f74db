package net.minecraft.server.v1_8_R3;

import java.util.Arrays;

/** Stand-in: the client removes these entities. */
public class PacketPlayOutEntityDestroy implements Packet {
	private final int[] ids;

	public PacketPlayOutEntityDestroy(int[] ids) {
		this.ids = ids;
	}

	/**
	 * Unlike the NMS packet, toString here lists the ids.
	 */
	@Override
	public String toString() {
		return "destroy " + Arrays.toString(ids);
	}
}
