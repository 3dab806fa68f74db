package com.mojang.authlib.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in of a profile's properties: several values to a key; get gives a live view of a key's values. */
public class PropertyMap {
	private final Map<String, List<Property>> map = new HashMap<>();

	public Collection<Property> get(String key) {
		return map.computeIfAbsent(key, k -> new ArrayList<>());
	}

	public void put(String key, Property value) {
		map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
	}

	public void putAll(String key, Collection<Property> values) {
		for (Property value : values) {
			put(key, value);
		}
	}

	public void removeAll(String key) {
		get(key).clear();
	}
}
