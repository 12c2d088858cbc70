/*
 * Handles clicks and drags in any inventory held by a ShopHolder, routing by the holder's kind.
 * Main-menu buttons run console commands or open a category. Category entries either buy at once
 * under the fast-buy policy or open the confirm menu. Confirm-menu clicks cancel, buy, or change
 * the quantity; since the quantity lives on the ShopHolder, each change writes it there and
 * reopens a freshly built menu. executeBuy balance-checks, pays and then runs command items, and
 * pays for material items before delivering them in max-stack chunks with a refund for what does
 * not fit.
 */
package com.solmeto.gui;

import com.solmeto.SolmeToPremium;
import com.solmeto.config.ShopClickPolicy;
import com.solmeto.economy.PaymentService;
import com.solmeto.shop.MainMenuDefinition;
import com.solmeto.shop.ShopDefinition;
import com.solmeto.shop.ShopItem;
import com.solmeto.util.Text;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionType;

/**
 * All inventory-click handling for shop menus. Fast-buy and quantity confirm live here.
 */
public class ShopListener implements Listener {
    private final SolmeToPremium plugin;
    /**
     * Holds the time of each player's latest click, whether accepted or not; every click
     * overwrites it, so steady rapid clicking keeps extending the block.
     */
    private final Map<UUID, Long> clickCooldowns = new HashMap<>();

    public ShopListener(SolmeToPremium plugin) { this.plugin = plugin; }

    @EventHandler(priority = EventPriority.HIGH)
    public void onClick(InventoryClickEvent e) {
        // Inventories not held by a ShopHolder, and clickers that are not players, pass through
        // untouched.
        if (!(e.getInventory().getHolder(false) instanceof ShopHolder h)) return;
        if (!(e.getWhoClicked() instanceof Player p)) return;

        // Cancelling before the other checks means nothing can be moved into or out of a shop
        // menu, including by clicks in the player's own inventory, which are then ignored.
        e.setCancelled(true);

        if (e.getClickedInventory() == null) return;
        if (!e.getClickedInventory().equals(e.getInventory())) return;

        // Click cooldown
        long cooldown = plugin.getClickPolicy().getCooldownMs();
        if (cooldown > 0) {
            long now = System.currentTimeMillis();
            // Example with a 300 ms cooldown: clicks at 0 and 200 ms drop the second, and a third
            // at 450 ms is only 250 ms after the stored 200 so it is dropped too.
            Long last = clickCooldowns.put(p.getUniqueId(), now);
            if (last != null && (now - last) < cooldown) return;
        }

        switch (h.kind) {
            case MAIN     -> handleMain(p, e.getSlot());
            case CATEGORY -> handleCategory(p, h, e.getSlot());
            case CONFIRM  -> handleConfirm(p, h, e.getSlot());
        }
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onDrag(InventoryDragEvent e) {
        // Drags are cancelled outright because one drag can place items into several slots.
        if (e.getInventory().getHolder(false) instanceof ShopHolder) e.setCancelled(true);
    }

    // ── Main ──────────────────────────────────────────────────
    private void handleMain(Player p, int slot) {
        MainMenuDefinition main = plugin.getShopRegistry().getMainMenu();
        if (main == null) return;
        // Only the first button on the clicked slot is handled; the return after it ends the loop
        // even when that button has neither a command nor a shop.
        for (MainMenuDefinition.CategoryButton btn : main.getButtons().values()) {
            if (btn.getSlot() != slot) continue;
            if (btn.hasCommand()) {
                // Execute command(s) as console
                String cmd = btn.getCommand().replace("%player%", p.getName());
                // %player% is substituted before splitting on ';', and each non-empty part runs as
                // its own console command.
                for (String c : cmd.split(";")) {
                    String trimmed = c.trim();
                    if (!trimmed.isEmpty()) Bukkit.dispatchCommand(Bukkit.getConsoleSender(), trimmed);
                }
                return;
            }
            if (btn.hasShop()) {
                if (plugin.getShopRegistry().getShop(btn.getShopId()) == null) {
                    p.sendMessage(Text.c(plugin.getConfig().getString("messages.shop-missing", "&cThat shop is not available.")));
                    return;
                }
                Inventory inv = plugin.getShopMenus().createCategory(btn.getShopId());
                // Opening is deferred through the plugin scheduler instead of happening inside the
                // click handler.
                if (inv != null) plugin.getScheduler().runGlobal(() -> p.openInventory(inv));
            }
            return;
        }
    }

    // ── Category ──────────────────────────────────────────────
    private void handleCategory(Player p, ShopHolder h, int slot) {
        ShopDefinition shop = plugin.getShopRegistry().getShop(h.shopId);
        if (shop == null) return;
        for (ShopItem clicked : shop.getItems().values()) {
            if (clicked.getSlot() != slot) continue;

            // Fast buy check
            ShopClickPolicy policy = plugin.getClickPolicy();
            // ALL buys the fast-buy quantity at once; WHITELIST does so only when the list holds
            // shopId:MATERIAL or *:MATERIAL (for example blocks:STONE or *:STONE); otherwise, and
            // for any other mode, the confirm menu opens.
            switch (policy.getFastBuyMode()) {
                case ALL -> {
                    executeBuy(p, shop, clicked, policy.getFastBuyQuantity());
                    return;
                }
                case WHITELIST -> {
                    String key = shop.getId() + ":" + clicked.getMaterial();
                    boolean match = policy.getFastBuyWhitelist().contains(key)
                            || policy.getFastBuyWhitelist().contains("*:" + clicked.getMaterial());
                    if (match) {
                        executeBuy(p, shop, clicked, policy.getFastBuyQuantity());
                        return;
                    }
                }
                default -> { }
            }

            // Normal: open confirm menu
            Inventory inv = plugin.getShopMenus().createConfirm(h.shopId, clicked.getId());
            if (inv != null) plugin.getScheduler().runGlobal(() -> p.openInventory(inv));
            return;
        }
    }

    // ── Confirm ───────────────────────────────────────────────
    private void handleConfirm(Player p, ShopHolder h, int slot) {
        ShopDefinition shop = plugin.getShopRegistry().getShop(h.shopId);
        if (shop == null) return;
        ShopItem item = shop.getItems().get(h.itemId);
        if (item == null) return;

        ConfirmMenu confirmMenu = plugin.getConfirmMenu();
        ConfirmMenu.Restriction restriction = confirmMenu.getRestriction(item.getMaterial());

        // Cancel button
        if (slot == confirmMenu.getCancelSlot()) {
            // Cancel is checked before confirm, so if both share a slot the click returns to the
            // holder's category.
            Inventory inv = plugin.getShopMenus().createCategory(h.shopId);
            if (inv != null) plugin.getScheduler().runGlobal(() -> p.openInventory(inv));
            return;
        }

        // Confirm buy
        if (slot == confirmMenu.getConfirmSlot()) {
            // Buys the quantity stored on the holder, which is the last value drawn in this menu.
            executeBuy(p, shop, item, h.quantity);
            return;
        }

        // Quantity buttons
        if (restriction.hideButtons()) return;

        // Each scan stops at its first match; a slot in both lists ends with the remove result,
        // since both start from h.quantity. Example: quantity 10 with max 64 and increment 16
        // gives 26, while remove 16 with min 1 gives 1.
        int newQty = h.quantity;

        for (ConfirmMenu.QtyButtonDef entry : confirmMenu.getAddButtons()) {
            if (entry.slot() == slot) {
                newQty = Math.min(restriction.maxQty(), h.quantity + entry.increment());
                break;
            }
        }
        for (ConfirmMenu.QtyButtonDef entry : confirmMenu.getRemoveButtons()) {
            if (entry.slot() == slot) {
                newQty = Math.max(restriction.minQty(), h.quantity - entry.increment());
                break;
            }
        }

        // Nothing reopens when the value is unchanged, such as add at the maximum; the rebuilt
        // inventory gets its own holder carrying the new quantity.
        if (newQty != h.quantity) {
            h.quantity = newQty;
            // Rebuild confirm menu with updated quantity
            Inventory inv = confirmMenu.create(shop, item, newQty);
            plugin.getScheduler().runGlobal(() -> p.openInventory(inv));
        }
    }

    // ── Buy execution ─────────────────────────────────────────
    private void executeBuy(Player p, ShopDefinition shop, ShopItem item, int quantity) {
        // Command-based item: deduct balance + run command(s)
        if (item.hasCommand()) {
            // Command items check the balance for price times quantity before paying, and run
            // nothing unless the payment then goes through.
            if (!plugin.getPaymentService().hasBalance(p, shop, item.getPrice() * quantity)) {
                p.sendMessage(Text.c(plugin.getConfig().getString("messages.no-money", "&cYou cannot afford this.")));
                plugin.getSoundSettings().play("NO-MONEY", p);
                return;
            }
            if (plugin.getPaymentService().pay(p, shop, item, quantity) != PaymentService.PayResult.SUCCESS) {
                p.sendMessage(Text.c(plugin.getConfig().getString("messages.purchase-failed", "&cCould not complete purchase.")));
                return;
            }
            // These commands run only after a SUCCESS payment, with %player% replaced in each part
            // after splitting.
            for (String c : item.getCommand().split(";")) {
                String trimmed = c.trim();
                if (!trimmed.isEmpty())
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), trimmed.replace("%player%", p.getName()));
            }
            plugin.getSoundSettings().play("BUY-SUCCESS", p);
            return;
        }

        Material mat = Material.getMaterial(item.getMaterial());
        // An unknown material fails before any payment is taken.
        if (mat == null) {
            p.sendMessage(Text.c(plugin.getConfig().getString("messages.purchase-failed", "&cCould not complete purchase.")));
            return;
        }

        // Pay first
        PaymentService.PayResult result = plugin.getPaymentService().pay(p, shop, item, quantity);
        // pay gets the item and quantity, so PaymentService computes the total; items are
        // delivered only on SUCCESS.
        switch (result) {
            case NO_MONEY -> {
                p.sendMessage(Text.c(plugin.getConfig().getString("messages.no-money", "&cYou cannot afford this.")));
                plugin.getSoundSettings().play("NO-MONEY", p);
            }
            case FAILED -> p.sendMessage(Text.c(plugin.getConfig().getString("messages.purchase-failed", "&cCould not complete purchase.")));
            case SUCCESS -> {
                // Give items
                int remaining = quantity;
                while (remaining > 0) {
                    // Delivery goes in chunks of the material's max stack size, so 100 arrows at
                    // 64 per stack go as 64 then 36.
                    int stackSize = Math.min(remaining, mat.getMaxStackSize());
                    ItemStack give = new ItemStack(mat, stackSize);
                    // Apply slow falling effect if configured
                    if (item.getMaterial().equals("TIPPED_ARROW") && item.getSlowFallingSeconds() > 0) {
                        try {
                            PotionMeta meta = (PotionMeta) give.getItemMeta();
                            meta.setBasePotionType(PotionType.SLOW_FALLING);
                            give.setItemMeta(meta);
                        } catch (Exception ex) { /* ignore */ }
                    }
                    HashMap<Integer, ItemStack> left = p.getInventory().addItem(give);
                    if (left.isEmpty()) {
                        remaining -= stackSize;
                    } else {
                        // Inventory full: stop giving and refund what was paid for and not given.
                        int undelivered = remaining - stackSize + left.get(0).getAmount();
                        plugin.getPaymentService().refund(p, shop, item.getPrice() * undelivered);
                        p.sendMessage(Text.c(plugin.getConfig().getString("messages.inventory-full", "&cYour inventory is full.")));
                        break;
                    }
                }
                // The success sound also plays after a partial delivery with refund, because break
                // only leaves the loop.
                plugin.getSoundSettings().play("BUY-SUCCESS", p);
            }
            default -> { }
        }
    }
}
