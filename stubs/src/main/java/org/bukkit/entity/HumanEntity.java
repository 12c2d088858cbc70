// Stand-in for Paper's HumanEntity: whoever clicks in an inventory.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.InventoryHolder;

/**
 * A human in the world that can send commands and holds its own inventory.
 */
public interface HumanEntity extends CommandSender, InventoryHolder {}
