/*
 * Builds the confirm menu's preview item: the item's material and display name with one lore line
 * giving the total buy price for the chosen quantity.
 */
package com.solmeto.gui;

import com.solmeto.shop.ShopDefinition;
import com.solmeto.shop.ShopItem;
import com.solmeto.util.Text;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds the display item in the confirm menu.
 */
public class ItemStacks {

    private static final String BUY_PRICE = "ʙᴜʏ ᴘʀɪᴄᴇ";

    /**
     * Build the preview item shown in the confirm menu's main slot.
     */
    public static ItemStack buildPreview(ShopItem item, int quantity, ShopDefinition shop) {
        Material mat = Material.getMaterial(item.getMaterial());
        if (mat == null) mat = Material.STONE;
        // Unknown material names become STONE, and the count is capped at 64, so a larger quantity
        // still shows its full price in the lore.
        ItemStack stack = new ItemStack(mat, Math.min(quantity, 64));

        ItemMeta meta = stack.getItemMeta();
        if (meta == null) return stack;

        // Only display name + buy price
        meta.displayName(Text.comp(item.getDisplayName()));

        List<String> lore = new ArrayList<>();
        String totalPrice;
        // A shop whose currency is PLACEHOLDER shows the total as a truncated whole number of
        // Shards; any other shop shows dollars through formatNum.
        if ("PLACEHOLDER".equals(shop.getCurrency())) {
            totalPrice = "&5" + (int) (item.getPrice() * quantity) + "x &lShards";
        } else {
            totalPrice = "&a$" + formatNum(item.getPrice() * quantity);
        }
        lore.add("&f" + BUY_PRICE + ": " + totalPrice);

        meta.lore(lore.stream().map(Text::comp).toList());
        stack.setItemMeta(meta);
        return stack;
    }

    /**
     * Same output as buildPreview.
     */
    public static ItemStack buildConfirmButton(ShopItem item, int quantity, ShopDefinition shop) {
        return buildPreview(item, quantity, shop);
    }

    private static String formatNum(double n) {
        // A million or more becomes one-decimal M and a thousand or more one-decimal K; anything
        // lower is truncated, so 2500 gives 2.5K and 999.9 gives 999.
        if (n >= 1_000_000) return String.format("%.1fM", n / 1_000_000);
        if (n >= 1_000) return String.format("%.1fK", n / 1_000);
        return String.valueOf((int) n);
    }
}
