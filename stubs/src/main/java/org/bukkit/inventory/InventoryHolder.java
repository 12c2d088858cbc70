// Stand-in for Paper's InventoryHolder.
package org.bukkit.inventory;

/**
 * What owns an inventory; plug-ins tag their menus with one.
 */
public interface InventoryHolder {
    Inventory getInventory();
}
