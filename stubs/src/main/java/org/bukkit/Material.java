// Stand-in for Paper's Material: the names the plug-in and its YAML files use, with real stack sizes.
package org.bukkit;

/**
 * Item types with their maximum stack size.
 */
public enum Material {
    STONE, BARRIER, CLOCK, CHEST, END_STONE, NETHERRACK, GLOWSTONE, BLAZE_ROD, AMETHYST_SHARD,
    GRAY_STAINED_GLASS_PANE, BLACK_STAINED_GLASS_PANE, LIME_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE,
    COOKED_BEEF, BREAD, GOLDEN_APPLE, ENCHANTED_GOLDEN_APPLE, NETHERITE_INGOT, TIPPED_ARROW,
    ENDER_PEARL(16), DIAMOND_SWORD(1), DIAMOND_CHESTPLATE(1), TOTEM_OF_UNDYING(1);

    private final int maxStackSize;

    Material() { this(64); }
    Material(int maxStackSize) { this.maxStackSize = maxStackSize; }

    public int getMaxStackSize() { return maxStackSize; }

    /**
     * Null for a name that is no material.
     */
    public static Material getMaterial(String name) {
        for (Material m : values()) {
            if (m.name().equals(name)) return m;
        }
        return null;
    }
}
