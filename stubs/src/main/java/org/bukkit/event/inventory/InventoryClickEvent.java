// Stand-in for Paper's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;

/**
 * A click on one slot of either inventory in a view.
 */
public class InventoryClickEvent extends InventoryEvent {

    private final Inventory clicked;
    private final int slot;

    public InventoryClickEvent(Inventory top, HumanEntity who, Inventory clicked, int slot) {
        super(top, who);
        this.clicked = clicked;
        this.slot = slot;
    }

    public Inventory getClickedInventory() { return clicked; }

    /**
     * The slot within the clicked inventory.
     */
    public int getSlot() { return slot; }
}
