/*
 * Builds the shop's chest inventories from the shop registry's definitions: the main category
 * menu, one shop's item page, and the purchase confirmation screen. Each inventory gets a
 * ShopHolder tagged with its kind, plus the shop id for categories, so other code can tell which
 * menu an inventory is; the holder receives the inventory only after it is created. Menus are
 * first filled with black glass panes, then configured buttons or items overwrite their slots.
 */
package com.solmeto.gui;

import com.solmeto.SolmeToPremium;
import com.solmeto.shop.MainMenuDefinition;
import com.solmeto.shop.ShopDefinition;
import com.solmeto.shop.ShopItem;
import com.solmeto.util.Text;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;

public class ShopMenus {
    private final SolmeToPremium plugin;

    public ShopMenus(SolmeToPremium plugin) { this.plugin = plugin; }

    public Inventory createMainMenu() {
        MainMenuDefinition def = plugin.getShopRegistry().getMainMenu();
        // With no main menu loaded, a plain 27-slot inventory with a default title is returned,
        // with no filler, no buttons and no inventory set on its holder.
        if (def == null) {
            return Bukkit.createInventory(new ShopHolder(ShopHolder.Kind.MAIN), 27, Text.comp("&8Shop"));
        }

        ShopHolder holder = new ShopHolder(ShopHolder.Kind.MAIN);
        Inventory inv = Bukkit.createInventory(holder, 27, Text.comp(def.getMenuTitle()));
        holder.inv = inv;

        for (int i = 0; i < inv.getSize(); i++) {
            inv.setItem(i, ShopGuiItems.filler("BLACK_STAINED_GLASS_PANE", " "));
        }

        for (MainMenuDefinition.CategoryButton btn : def.getButtons().values()) {
            // Buttons whose slot falls outside 0..26 are skipped rather than thrown on; if two
            // buttons share a slot, the later one in map order overwrites the earlier.
            if (btn.getSlot() >= 0 && btn.getSlot() < inv.getSize()) {
                inv.setItem(btn.getSlot(), ShopGuiItems.makeCategoryButton(btn));
            }
        }

        return inv;
    }

    public Inventory createCategory(String shopId) {
        ShopDefinition shop = plugin.getShopRegistry().getShop(shopId);
        // Returns null for an unknown shop id, so callers must check before opening.
        if (shop == null) return null;

        ShopHolder holder = new ShopHolder(ShopHolder.Kind.CATEGORY);
        holder.shopId = shopId;
        // The size comes straight from the shop config (default 27) and is not range-checked here.
        Inventory inv = Bukkit.createInventory(holder, shop.getSize(), Text.comp(shop.getTitle()));
        holder.inv = inv;

        for (int i = 0; i < inv.getSize(); i++) {
            inv.setItem(i, ShopGuiItems.filler("BLACK_STAINED_GLASS_PANE", " "));
        }

        for (ShopItem item : shop.getItems().values()) {
            // Same rule as the main menu: out-of-range item slots are dropped and a later item
            // overwrites an earlier one in the same slot.
            if (item.getSlot() >= 0 && item.getSlot() < inv.getSize()) {
                inv.setItem(item.getSlot(), ShopGuiItems.makeShopItem(item, shop));
            }
        }

        return inv;
    }

    public Inventory createConfirm(String shopId, String itemId) {
        ShopDefinition shop = plugin.getShopRegistry().getShop(shopId);
        if (shop == null) return null;

        ShopItem item = shop.getItems().get(itemId);
        // Null is returned when either id is unknown; otherwise building the screen is handed to
        // the confirm menu with the fixed argument 1.
        if (item == null) return null;

        return plugin.getConfirmMenu().create(shop, item, 1);
    }
}
