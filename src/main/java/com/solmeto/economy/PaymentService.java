/*
 * Charges, refunds and checks balances for shop purchases, choosing the backend by the shop's
 * currency string. "MONEY" goes to the Vault economy found at construction, "PLACEHOLDER" to
 * PlaceholderEconomy, which reads a placeholder and runs the shop's configured commands; any other
 * currency makes pay return FAILED and hasBalance return false. formatPrice renders prices per
 * currency for display.
 */
package com.solmeto.economy;

import com.solmeto.SolmeToPremium;
import com.solmeto.shop.ShopDefinition;
import com.solmeto.shop.ShopItem;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

public class PaymentService {

    private final SolmeToPremium plugin;
    private Economy vault;
    private PlaceholderEconomy placeholderEconomy;

    public PaymentService(SolmeToPremium plugin) {
        this.plugin = plugin;
        // The Vault provider is looked up once here; if none is registered, vault stays null and
        // every MONEY payment returns FAILED.
        RegisteredServiceProvider<Economy> r =
                Bukkit.getServer().getServicesManager().getRegistration(Economy.class);
        if (r != null) {
            vault = r.getProvider();
            plugin.getLogger().info("Vault hooked.");
        }
        placeholderEconomy = new PlaceholderEconomy(plugin);
    }

    public PayResult pay(Player player, ShopDefinition shop, ShopItem item, int quantity) {
        // Total cost is unit price times quantity, e.g. 12.5 × 4 = 50.0.
        double total = item.getPrice() * quantity;
        String currency = shop.getCurrency();

        if ("MONEY".equals(currency)) {
            // A missing economy yields FAILED, not NO_MONEY, so callers can tell setup problems
            // from poor players.
            if (vault == null) return PayResult.FAILED;
            if (!vault.has(player, total)) return PayResult.NO_MONEY;
            vault.withdrawPlayer(player, total);
            return PayResult.SUCCESS;
        } else if ("PLACEHOLDER".equals(currency)) {
            String placeholder = shop.getBalancePlaceholder();
            // An empty balance placeholder cannot be read, so the shop is treated as
            // misconfigured.
            if (placeholder.isEmpty()) return PayResult.FAILED;
            if (!placeholderEconomy.hasBalance(player, placeholder, total)) return PayResult.NO_MONEY;
            // SUCCESS is returned once the withdraw command has been dispatched.
            placeholderEconomy.withdraw(player, shop.getWithdrawCommand(), total);
            return PayResult.SUCCESS;
        }
        return PayResult.FAILED;
    }

    /** Gives an amount back in the shop's currency, e.g. for items that did not fit. */
    public void refund(Player player, ShopDefinition shop, double amount) {
        // Any other currency string refunds nothing.
        if ("MONEY".equals(shop.getCurrency())) {
            vault.depositPlayer(player, amount);
        } else if ("PLACEHOLDER".equals(shop.getCurrency())) {
            placeholderEconomy.deposit(player, shop.getDepositCommand(), amount);
        }
    }

    /**
     * Runs the same checks as pay without withdrawing anything.
     */
    public boolean hasBalance(Player player, ShopDefinition shop, double amount) {
        String currency = shop.getCurrency();
        if ("MONEY".equals(currency)) {
            return vault != null && vault.has(player, amount);
        } else if ("PLACEHOLDER".equals(currency)) {
            String placeholder = shop.getBalancePlaceholder();
            return !placeholder.isEmpty() && placeholderEconomy.hasBalance(player, placeholder, amount);
        }
        return false;
    }

    public String formatPrice(ShopDefinition shop, double price) {
        if ("PLACEHOLDER".equals(shop.getCurrency())) {
            // Placeholder prices are truncated to whole numbers: 12.9 shows as "&512x &lShards".
            return "&5" + (int) price + "x &lShards";
        }
        return "&a$" + formatNum(price);
    }

    private String formatNum(double n) {
        // 1,500,000 shows as "1.5M", 2,500 as "2.5K", and 999.9 as "999".
        if (n >= 1_000_000) return String.format("%.1fM", n / 1_000_000);
        if (n >= 1_000) return String.format("%.1fK", n / 1_000);
        return String.valueOf((int) n);
    }

    public enum PayResult { SUCCESS, NO_MONEY, FAILED }
}
