package org.bukkit;

/** Stand-in of a place: only told apart from other places. */
public class Location {
}
