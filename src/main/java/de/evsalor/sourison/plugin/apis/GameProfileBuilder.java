/*
 * Builds a GameProfile for an account UUID from the session service's JSON answer. It keeps the
 * name and each listed property, stored under that property's own name together with its value and
 * signature.
 */
package de.evsalor.sourison.plugin.apis;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Loads an account's profile with its properties (the skin textures) from Mojang's session
 * service; the system property evsalor.mojang.session points it at another address.
 */
public class GameProfileBuilder {
	public static GameProfile fetch(UUID uuid) throws IOException {
		// The path takes the UUID with its dashes removed, and unsigned=false asks for the
		// signatures that each Property below reads.
		URL url = new URL(System.getProperty("evsalor.mojang.session", "https://sessionserver.mojang.com") + "/session/minecraft/profile/" + uuid.toString().replace("-", "") + "?unsigned=false");
		try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
			JsonObject json = new Gson().fromJson(reader, JsonObject.class);
			// Gson gives null for an empty body, and that is turned into an IOException.
			if(json == null) throw new IOException("Kein Profil zu " + uuid);
			GameProfile profile = new GameProfile(uuid, json.get("name").getAsString());
			for (JsonElement e : json.getAsJsonArray("properties")) {
				JsonObject property = e.getAsJsonObject();
				// Each property is stored under its own name, so for example the skin is found
				// later by get("textures").
				profile.getProperties().put(property.get("name").getAsString(), new Property(property.get("name").getAsString(), property.get("value").getAsString(), property.get("signature").getAsString()));
			}
			return profile;
		}
	}
}
