/*
 * Reads and removes CoinsEngine balances entirely through reflection, so the plugin has no
 * compile-time link to CoinsEngine. Whether the API class exists is checked once when this class
 * is initialized, and every call returns a neutral value (0.0 or no action) if that check failed
 * or any reflective step throws.
 */
package com.solmeto.economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class CoinsEngineBridge {

    private static boolean available;

    static {
        try {
            Class.forName("me.realized.coinsengine.CoinsEngine");
            available = true;
        } catch (ClassNotFoundException e) {
            available = false;
        }
    }

    public static boolean isAvailable() { return available; }

    public static double getBalance(Player player, String currency) {
        if (!available) return 0.0;
        try {
            // getAPI is invoked as a static method (null target); a missing plugin, missing method
            // or wrong type all land in the catch and give 0.0.
            Object api = Bukkit.getPluginManager().getPlugin("CoinsEngine").getClass().getMethod("getAPI").invoke(null);
            Object currencyObj = api.getClass().getMethod("getCurrency", String.class).invoke(api, currency);
            if (currencyObj == null) return 0.0;
            Object data = currencyObj.getClass().getMethod("getData", Player.class).invoke(currencyObj, player);
            // The cast unboxes a Double result; any other return type throws ClassCastException,
            // caught below.
            return (double) data.getClass().getMethod("getBalance").invoke(data);
        } catch (Exception e) {
            return 0.0;
        }
    }

    public static boolean hasBalance(Player player, String currency, double amount) {
        // Because failures read as 0.0, a zero or negative amount still returns true.
        return getBalance(player, currency) >= amount;
    }

    public static void withdraw(Player player, String currency, double amount) {
        if (!available) return;
        try {
            Object api = Bukkit.getPluginManager().getPlugin("CoinsEngine").getClass().getMethod("getAPI").invoke(null);
            Object currencyObj = api.getClass().getMethod("getCurrency", String.class).invoke(api, currency);
            if (currencyObj == null) return;
            // Failures here are swallowed, so the caller cannot tell whether anything was removed.
            currencyObj.getClass().getMethod("removeBalance", Player.class, double.class).invoke(currencyObj, player, amount);
        } catch (Exception ignored) {
        }
    }
}
