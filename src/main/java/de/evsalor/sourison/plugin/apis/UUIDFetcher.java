package de.evsalor.sourison.plugin.apis;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Asks Mojang's profile service for the UUID of an account name; the system property
 * evsalor.mojang.api points it at another address.
 */
public class UUIDFetcher {
	public static UUID getUUID(String name) throws IOException {
		// The name goes into the path as given; it is not encoded.
		URL url = new URL(System.getProperty("evsalor.mojang.api", "https://api.mojang.com") + "/users/profiles/minecraft/" + name);
		try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
			JsonObject profile = new Gson().fromJson(reader, JsonObject.class);
			// An unknown name gives an empty reply, which Gson parses to null.
			if(profile == null) throw new IOException("Kein Account mit dem Namen " + name);
			// UUID.fromString needs the dashes: 0123456789abcdef0123456789abcdef becomes
			// 01234567-89ab-cdef-0123-456789abcdef.
			return UUID.fromString(profile.get("id").getAsString().replaceFirst("(\\w{8})(\\w{4})(\\w{4})(\\w{4})(\\w{12})", "$1-$2-$3-$4-$5"));
		}
	}
}
