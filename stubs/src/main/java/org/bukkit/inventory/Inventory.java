// Stand-in for Paper's Inventory: items by slot, its holder and its title.
package org.bukkit.inventory;

import net.kyori.adventure.text.Component;

/**
 * A fixed number of item slots.
 */
public class Inventory {

    private final InventoryHolder holder;
    private final ItemStack[] items;
    private final Component title;

    public Inventory(InventoryHolder holder, int size, Component title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    /**
     * The stand-in keeps no snapshots, so useSnapshot changes nothing.
     */
    public InventoryHolder getHolder(boolean useSnapshot) { return holder; }

    public int getSize() { return items.length; }
    /**
     * Paper's Inventory has no title, because its view carries one.
     */
    public Component getTitle() { return title; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }
}
