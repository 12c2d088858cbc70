package com.solmeto.gui;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * Single InventoryHolder for all 3 menu types (main, category, confirm).
 * The kind field tells the listener which handler to delegate to.
 */
public class ShopHolder implements InventoryHolder {
    /**
     * A single holder type lets the listener recognise every shop menu with one instanceof check.
     */
    public final Kind kind;
    public String shopId;      // used for CATEGORY and CONFIRM
    public String itemId;      // used for CONFIRM
    public int    quantity;    // used for CONFIRM
    public Inventory inv;

    public ShopHolder(Kind kind) { this.kind = kind; }

    @Override
    public Inventory getInventory() { return inv; }

    public enum Kind { MAIN, CATEGORY, CONFIRM }
}
