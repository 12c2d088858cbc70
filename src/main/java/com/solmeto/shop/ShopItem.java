package com.solmeto.shop;

import java.util.List;

import org.bukkit.configuration.ConfigurationSection;

/**
 * One buyable entry of a shop, read from its section under "items".
 */
public class ShopItem {
    private final String id;
    private final String material;
    private final String displayName;
    private final double price;
    private final int slot;
    private final List<String> lore;
    private final int slowFallingSeconds;
    private final String command;

    /**
     * Missing keys fall back to: material STONE, display name equal to the id, price 0, slot 0, no
     * lore, no slow falling and no command.
     */
    public ShopItem(String id, ConfigurationSection section) {
        this.id = id;
        // Kept as a name; nothing here checks that it names a real material.
        this.material = section.getString("material", "STONE");
        this.displayName = section.getString("display-name", id);
        // The price is per unit; callers multiply it by the quantity bought.
        this.price = section.getDouble("price", 0.0);
        // The slot is taken as written, with no range check here.
        this.slot = section.getInt("slot", 0);
        // An absent or non-list lore gives an empty list rather than null.
        this.lore = section.getStringList("lore");
        this.slowFallingSeconds = section.getInt("slow-falling-seconds", 0);
        // The empty default makes hasCommand false, so an item without a command gives its
        // material.
        this.command = section.getString("command", "");
    }

    public String getId() { return id; }
    public String getMaterial() { return material; }
    public String getDisplayName() { return displayName; }
    public double getPrice() { return price; }
    public int getSlot() { return slot; }
    public List<String> getLore() { return lore; }
    public int getSlowFallingSeconds() { return slowFallingSeconds; }
    public String getCommand() { return command; }
    /**
     * A command item runs its console commands instead of giving the material.
     */
    public boolean hasCommand() { return command != null && !command.isEmpty(); }
}
