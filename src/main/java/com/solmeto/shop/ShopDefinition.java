/*
 * Reads one shop from its configuration section: currency type, inventory title and size,
 * placeholder-currency settings, a price lore line, and the items, each built as a ShopItem keyed
 * by its config key in file order. Absent strings default to empty, so later code tests for
 * emptiness rather than null.
 */
package com.solmeto.shop;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public class ShopDefinition {
    private final String id;
    private final String currency;
    private final String title;
    private final int size;
    private final String balancePlaceholder;
    private final String withdrawCommand;
    private final String depositCommand;
    private final String buyPriceLore;
    private final Map<String, ShopItem> items = new LinkedHashMap<>();

    public ShopDefinition(String id, ConfigurationSection section) {
        this.id = id;
        this.currency = section.getString("currency", "MONEY");
        this.title = section.getString("title", "Shop");
        // Bukkit chest inventories need a multiple of 9 from 9 to 54; this value is passed on to
        // createInventory as read.
        this.size = section.getInt("size", 27);
        this.balancePlaceholder = section.getString("balance-placeholder", "");
        this.withdrawCommand = section.getString("withdraw-command", "");
        this.depositCommand = section.getString("deposit-command", "");
        this.buyPriceLore = section.getString("buy-price-lore", "");

        ConfigurationSection itemsSection = section.getConfigurationSection("items");
        // A shop without an items section simply has an empty item map.
        if (itemsSection != null) {
            for (String key : itemsSection.getKeys(false)) {
                ConfigurationSection itemSection = itemsSection.getConfigurationSection(key);
                // Non-section entries under items are skipped silently.
                if (itemSection != null) {
                    items.put(key, new ShopItem(key, itemSection));
                }
            }
        }
    }

    public String getId() { return id; }
    public String getCurrency() { return currency; }
    public String getTitle() { return title; }
    public int getSize() { return size; }
    public String getBalancePlaceholder() { return balancePlaceholder; }
    public String getWithdrawCommand() { return withdrawCommand; }
    public String getDepositCommand() { return depositCommand; }
    public String getBuyPriceLore() { return buyPriceLore; }
    public Map<String, ShopItem> getItems() { return items; }

    /**
     * Only the exact, case-sensitive value PLACEHOLDER enables placeholder mode; the default MONEY
     * and any other value do not.
     */
    public boolean isPlaceholderCurrency() { return "PLACEHOLDER".equals(currency); }
}
