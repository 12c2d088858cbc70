/*
 * Static factories for the ItemStacks placed in shop menus: category buttons, shop entries, filler
 * panes and plain buttons. Each one resolves a material name with its own fallback, sets the
 * display name and any lore through Text.comp, and writes the meta back only when the stack has
 * meta.
 */
package com.solmeto.gui;

import com.solmeto.shop.MainMenuDefinition;
import com.solmeto.shop.ShopDefinition;
import com.solmeto.shop.ShopItem;
import com.solmeto.util.Text;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionType;

public class ShopGuiItems {

    public static ItemStack makeCategoryButton(MainMenuDefinition.CategoryButton button) {
        Material mat = Material.getMaterial(button.getMaterial());
        // An unknown material shows as BARRIER, and lore is set only when the button has a
        // non-empty list.
        if (mat == null) mat = Material.BARRIER;
        ItemStack stack = new ItemStack(mat);
        ItemMeta meta = stack.getItemMeta();
        if (meta != null) {
            meta.displayName(Text.comp(button.getDisplayName()));
            List<String> lore = button.getLore();
            if (lore != null && !lore.isEmpty()) meta.lore(lore.stream().map(Text::comp).toList());
            stack.setItemMeta(meta);
        }
        return stack;
    }

    public static ItemStack makeShopItem(ShopItem item, ShopDefinition shop) {
        Material mat = Material.getMaterial(item.getMaterial());
        if (mat == null) mat = Material.STONE;
        ItemStack stack = new ItemStack(mat);
        ItemMeta meta = stack.getItemMeta();
        if (meta != null) {
            meta.displayName(Text.comp(item.getDisplayName()));

            // Apply Slow Falling effect if configured
            if (item.getMaterial().equals("TIPPED_ARROW") && item.getSlowFallingSeconds() > 0) {
                PotionMeta potionMeta = (PotionMeta) meta;
                // Only setting the base type is inside the try, so a failure there leaves the
                // arrow built without the effect.
                try {
                    potionMeta.setBasePotionType(PotionType.SLOW_FALLING);
                } catch (Exception e) {
                    // ignore
                }
            }

            // The price is truncated to an int, so 12.9 shows as 12; the shop's buy-price line is
            // used only when the item has no lore of its own, and is skipped if that line is
            // empty.
            String priceStr = String.valueOf((int) item.getPrice());
            List<String> lore = item.getLore().stream().map(l -> l.replace("{price}", priceStr)).collect(Collectors.toList());
            if (lore.isEmpty()) {
                String priceLore = shop.getBuyPriceLore();
                if (!priceLore.isEmpty()) lore.add(priceLore.replace("{price}", priceStr));
            }
            if (!lore.isEmpty()) meta.lore(lore.stream().map(Text::comp).toList());
            stack.setItemMeta(meta);
        }
        return stack;
    }

    public static ItemStack filler(String material, String name) {
        Material mat = Material.getMaterial(material);
        // An unknown filler material becomes GRAY_STAINED_GLASS_PANE.
        if (mat == null) mat = Material.GRAY_STAINED_GLASS_PANE;
        ItemStack stack = new ItemStack(mat);
        ItemMeta meta = stack.getItemMeta();
        if (meta != null) { meta.displayName(Text.comp(name)); stack.setItemMeta(meta); }
        return stack;
    }

    public static ItemStack makeButton(String material, String name, String lore) {
        Material mat = Material.getMaterial(material);
        // An unknown material becomes STONE; a null or empty lore adds no line, which is how
        // ConfirmMenu draws the quantity buttons.
        if (mat == null) mat = Material.STONE;
        ItemStack stack = new ItemStack(mat);
        ItemMeta meta = stack.getItemMeta();
        if (meta != null) {
            meta.displayName(Text.comp(name));
            if (lore != null && !lore.isEmpty()) meta.lore(List.of(Text.comp(lore)));
            stack.setItemMeta(meta);
        }
        return stack;
    }
}
