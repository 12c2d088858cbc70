// Stand-in for Paper's Server: the plug-in manager, services, scheduler, console and command map.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * One running server rooted in a folder; plug-ins keep their files under its plugins/ folder.
 */
public class Server {

    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<String> consoleCommands = new ArrayList<>();

    public Server(File folder) { this.folder = folder; }

    public File getFolder() { return folder; }
    public PluginManager getPluginManager() { return pluginManager; }
    public ServicesManager getServicesManager() { return servicesManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public ConsoleCommandSender getConsoleSender() { return console; }

    /**
     * Every line that the console has run, in order; the host and tests read it.
     */
    public List<String> getConsoleCommands() { return consoleCommands; }

    public void registerCommand(Command command) { commands.put(command.getName(), command); }

    /**
     * Null for a label that no plug-in and not the host registered.
     */
    public Command getCommand(String label) { return commands.get(label.toLowerCase(Locale.ROOT)); }

    /**
     * Runs one command line as the sender would type it; an unknown command is told to the sender.
     */
    public boolean dispatchCommand(CommandSender sender, String line) {
        if (sender == console) consoleCommands.add(line);
        String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
        Command command = getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
