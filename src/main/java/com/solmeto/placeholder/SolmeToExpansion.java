/*
 * Registers a PlaceholderAPI expansion under the identifier solmeto that exposes per-shop balances
 * for shops paid in a placeholder-based currency. A request like balance_<shopId> resolves the
 * shop through the registry, reads the balance through PlaceholderEconomy using the shop's
 * configured balance placeholder, and returns it as a whole number.
 */
package com.solmeto.placeholder;

import com.solmeto.SolmeToPremium;
import com.solmeto.economy.PlaceholderEconomy;
import com.solmeto.shop.ShopDefinition;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class SolmeToExpansion extends PlaceholderExpansion {
    private final SolmeToPremium plugin;

    public SolmeToExpansion(SolmeToPremium plugin) {
        this.plugin = plugin;
    }

    @Override
    public @NotNull String getIdentifier() {
        return "solmeto";
    }

    @Override
    public @NotNull String getAuthor() {
        return "PastryForge";
    }

    @Override
    public @NotNull String getVersion() {
        return plugin.getDescription().getVersion();
    }

    @Override
    public boolean persist() {
        // Keeps the expansion registered when PlaceholderAPI reloads its expansions.
        return true;
    }

    @Override
    public String onPlaceholderRequest(Player player, @NotNull String params) {
        // Requests without a player resolve to an empty string.
        if (player == null) return "";

        if (params.startsWith("balance_")) {
            // Text after "balance_" is the shop id
            String shopId = params.substring(8);
            ShopDefinition shop = plugin.getShopRegistry().getShop(shopId);
            if (shop != null && shop.isPlaceholderCurrency()) {
                String placeholder = shop.getBalancePlaceholder();
                if (!placeholder.isEmpty()) {
                    double balance = new PlaceholderEconomy(plugin).getBalance(player, placeholder);
                    // The int cast truncates toward zero, so a balance of 12.9 shows as 12 and
                    // -0.5 as 0.
                    return String.valueOf((int) balance);
                }
            }
        }

        // Null tells PlaceholderAPI the placeholder is not handled, which covers unknown params,
        // unknown shops, non-placeholder currencies and an empty balance placeholder.
        return null;
    }
}
