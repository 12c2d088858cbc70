// Stand-in for Paper's PlayerInventory: 36 storage slots filled as the game does.
package org.bukkit.inventory;

import java.util.HashMap;

import net.kyori.adventure.text.Component;

/**
 * A player's own storage slots.
 */
public class PlayerInventory extends Inventory {

    /**
     * Only the 36 storage slots, while Paper's PlayerInventory also counts armour and off-hand
     * slots.
     */
    public PlayerInventory(InventoryHolder holder) { super(holder, 36, Component.text("Inventory")); }

    /**
     * Tops up similar stacks to the material's maximum, then fills empty slots; returns, by
     * argument index, what did not fit.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < stacks.length; i++) {
            ItemStack stack = stacks[i];
            int amount = stack.getAmount();
            int max = stack.getType().getMaxStackSize();
            for (int slot = 0; slot < getSize() && amount > 0; slot++) {
                ItemStack held = getItem(slot);
                if (held == null || !held.isSimilar(stack) || held.getAmount() >= max) continue;
                int moved = Math.min(amount, max - held.getAmount());
                held.setAmount(held.getAmount() + moved);
                amount -= moved;
            }
            for (int slot = 0; slot < getSize() && amount > 0; slot++) {
                if (getItem(slot) != null) continue;
                ItemStack placed = stack.clone();
                placed.setAmount(Math.min(amount, max));
                setItem(slot, placed);
                amount -= placed.getAmount();
            }
            if (amount > 0) {
                ItemStack rest = stack.clone();
                rest.setAmount(amount);
                left.put(i, rest);
            }
        }
        return left;
    }
}
