// Stand-in for Paper's Bukkit: static access to the one running stand-in server.
package org.bukkit;

import net.kyori.adventure.text.Component;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Static front of the running server, as plug-ins reach it.
 */
public final class Bukkit {

    private static Server server;

    private Bukkit() {}

    public static void setServer(Server running) { server = running; }
    public static Server getServer() { return server; }
    public static PluginManager getPluginManager() { return server.getPluginManager(); }
    public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }
    public static boolean dispatchCommand(CommandSender sender, String line) { return server.dispatchCommand(sender, line); }
    public static BukkitScheduler getScheduler() { return server.getScheduler(); }
    /**
     * In this stub the global region scheduler is the ordinary scheduler, unlike Paper, which
     * returns a separate GlobalRegionScheduler.
     */
    public static BukkitScheduler getGlobalRegionScheduler() { return server.getScheduler(); }

    public static Inventory createInventory(InventoryHolder holder, int size, Component title) {
        return new Inventory(holder, size, title);
    }
}
