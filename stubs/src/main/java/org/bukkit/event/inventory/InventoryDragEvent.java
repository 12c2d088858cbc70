// Stand-in for Paper's InventoryDragEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;

/**
 * Items dragged across slots of a view.
 */
public class InventoryDragEvent extends InventoryEvent {
    public InventoryDragEvent(Inventory top, HumanEntity who) { super(top, who); }
}
