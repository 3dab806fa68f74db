package com.mojang.authlib.properties;

/** Stand-in of a signed profile property, such as the skin textures. */
public class Property {
	private final String value;

	/** The stand-in keeps only the value: nothing reads the name or signature. */
	public Property(String name, String value, String signature) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
