package net.minecraft.server.v1_8_R3;

/** Stand-in of a packet to a client; its text is what the client learns from it. */
public interface Packet {
}
