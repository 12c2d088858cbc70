// Stand-in for Paper's inventory interaction events: the view's top inventory, who acted, and cancellation.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;

/**
 * Something a player does to an open inventory.
 */
public abstract class InventoryEvent {

    private final Inventory inventory;
    private final HumanEntity who;
    /**
     * Paper keeps cancellation on InventoryInteractEvent, not here.
     */
    private boolean cancelled;

    protected InventoryEvent(Inventory inventory, HumanEntity who) {
        this.inventory = inventory;
        this.who = who;
    }

    public Inventory getInventory() { return inventory; }
    public HumanEntity getWhoClicked() { return who; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
