// Stand-in for Paper's Command and PluginCommand: a label bound to its executor.
package org.bukkit.command;

/**
 * A command that a plug-in's plugin.yml or the host declares.
 */
public class Command {

    private final String name;
    private CommandExecutor executor;

    public Command(String name) { this.name = name; }

    public String getName() { return name; }
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    /**
     * A command with no executor bound does nothing and reports false.
     */
    public boolean execute(CommandSender sender, String label, String[] args) {
        // False sends no usage, unlike Paper.
        return executor != null && executor.onCommand(sender, this, label, args);
    }
}
