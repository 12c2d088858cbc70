// Stand-in for Paper's PotionMeta: the base potion of a potion item or tipped arrow.
package org.bukkit.inventory.meta;

import java.util.Objects;

import org.bukkit.potion.PotionType;

/**
 * Meta of an item that carries a potion.
 */
public class PotionMeta extends ItemMeta {

    private PotionType basePotionType;

    public PotionType getBasePotionType() { return basePotionType; }
    public void setBasePotionType(PotionType type) { this.basePotionType = type; }

    @Override
    public PotionMeta clone() { return (PotionMeta) super.clone(); }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && basePotionType == ((PotionMeta) o).basePotionType;
    }

    @Override
    public int hashCode() { return Objects.hash(super.hashCode(), basePotionType); }
}
