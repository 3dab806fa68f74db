package org.bukkit.configuration;

/** Stand-in: a configuration file that is no valid YAML. */
public class InvalidConfigurationException extends Exception {
	public InvalidConfigurationException(Throwable cause) {
		super(cause);
	}
}
