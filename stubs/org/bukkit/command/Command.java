package org.bukkit.command;

/** Stand-in of a command declared in plugin.yml, handed to its executor. */
public class Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * Bukkit's PluginCommand also checks the permission and sends the usage on false.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}
}
