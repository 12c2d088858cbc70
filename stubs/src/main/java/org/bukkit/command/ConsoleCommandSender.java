// Stand-in for Paper's ConsoleCommandSender: holds every permission and keeps what it was told.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/**
 * The server console as a command sender.
 */
public class ConsoleCommandSender implements CommandSender {

    private final List<String> messages = new ArrayList<>();

    @Override
    public String getName() { return "CONSOLE"; }

    @Override
    public void sendMessage(String message) { messages.add(message); }

    @Override
    public boolean hasPermission(String permission) { return true; }

    public List<String> getMessages() { return messages; }
}
