package org.bukkit.command;

/** Stand-in of a command's handler. */
public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
