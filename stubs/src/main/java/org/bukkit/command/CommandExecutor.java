// Stand-in for Paper's CommandExecutor.
package org.bukkit.command;

/**
 * Runs a command for its sender.
 */
public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
