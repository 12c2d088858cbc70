/*
 * Treats a PlaceholderAPI placeholder as a balance and console commands as the way to change it.
 * Reading resolves the placeholder for the player and parses the digits out of the text; withdraw
 * and deposit fill a command template with the player name and whole-number amount and run it as
 * the console.
 */
package com.solmeto.economy;

import com.solmeto.SolmeToPremium;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlaceholderEconomy {

    private final SolmeToPremium plugin;

    public PlaceholderEconomy(SolmeToPremium plugin) {
        this.plugin = plugin;
    }

    public double getBalance(Player player, String placeholder) {
        // Without PlaceholderAPI every balance reads 0.0.
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") == null) return 0.0;
        String parsed = PlaceholderAPI.setPlaceholders(player, placeholder);
        try {
            // Strips everything except digits, dots and minus signs, so "1,234.5 shards" parses as
            // 1234.5 and "-20" stays negative; a text with no digits or two dots falls to 0.0.
            return Double.parseDouble(parsed.replaceAll("[^0-9.-]", ""));
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public boolean hasBalance(Player player, String placeholder, double amount) {
        // With a missing plugin or unparsable text the balance is 0.0, so only amounts of 0 or
        // less pass.
        return getBalance(player, placeholder) >= amount;
    }

    public void withdraw(Player player, String commandTemplate, double amount) {
        // For template "points take %player% %price%" and amount 7.9, player Alex gets "points
        // take Alex 7", since the amount is truncated to an int.
        String cmd = commandTemplate
                .replace("%player%", player.getName())
                .replace("%price%", String.valueOf((int) amount));
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd);
    }

    /**
     * Uses the same substitution and truncation as withdraw, also run from the console sender.
     */
    public void deposit(Player player, String commandTemplate, double amount) {
        String cmd = commandTemplate
                .replace("%player%", player.getName())
                .replace("%price%", String.valueOf((int) amount));
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd);
    }
}
