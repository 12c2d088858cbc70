/*
 * Handles /shop by checking sender type and permission, then building the main menu and passing
 * the open call to the plugin's scheduler.
 */
package com.solmeto.command;

import com.solmeto.SolmeToPremium;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Handles /shop: opens the main shop menu for players holding solmeto.use.
 */
public class ShopCommand implements CommandExecutor {

    private final SolmeToPremium plugin;

    public ShopCommand(SolmeToPremium plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Every branch returns true, so Bukkit never prints the command's usage text.
        if (!(sender instanceof Player p)) {
            sender.sendMessage("Only players can use this command.");
            return true;
        }
        if (!p.hasPermission("solmeto.use")) {
            p.sendMessage(plugin.getConfigManager().msg("no-permission"));
            return true;
        }
        // The inventory is built on the calling thread; only opening it is handed to the
        // scheduler's runGlobal.
        Inventory inv = plugin.getShopMenus().createMainMenu();
        plugin.getScheduler().runGlobal(() -> p.openInventory(inv));
        return true;
    }
}
