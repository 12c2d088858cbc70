/*
 * Loads the purchase confirmation menu layout from confirm-menu.yml in the plugin data folder and
 * builds confirm inventories from it. reload, which the constructor calls, clears the three maps
 * and refills slots, filler, quantity buttons and per-material restrictions from the
 * PURCHASE-SHOP-MENU section. create reads that state to clamp the quantity, record shop, item and
 * quantity on a CONFIRM ShopHolder, and lay out the filler, preview, confirm, cancel and quantity
 * buttons. The slot getters and button collections are what the click listener compares clicked
 * slots against, so drawing and click handling agree only through this shared state.
 */
package com.solmeto.gui;

import com.solmeto.SolmeToPremium;
import com.solmeto.shop.ShopDefinition;
import com.solmeto.shop.ShopItem;
import com.solmeto.util.Text;

import java.io.File;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;

public class ConfirmMenu {
    private final SolmeToPremium plugin;
    private ConfigurationSection cfg;
    private String title;
    private int size;
    private String fillerMaterial, fillerName;

    /**
     * Each slot is set only when its BUTTONS subsection exists; otherwise it keeps its previous
     * value, which is 0 on the first load.
     */
    private int mainSlot, cancelSlot, confirmSlot;

    /**
     * Keyed by each button's YAML key; LinkedHashMap keeps config order, which is the order create
     * draws them and the listener checks them.
     */
    private final Map<String, QtyButtonDef> addButtons = new LinkedHashMap<>();
    private final Map<String, QtyButtonDef> removeButtons = new LinkedHashMap<>();
    /**
     * Keyed by material name as written in the config, plus an optional DEFAULT entry that
     * getRestriction falls back to.
     */
    private final Map<String, Restriction> restrictions = new LinkedHashMap<>();

    public ConfirmMenu(SolmeToPremium plugin) {
        this.plugin = plugin;
        reload();
    }

    public void reload() {
        // Clearing first makes buttons and restrictions deleted from the file disappear on reload;
        // if the section is missing the method returns with empty maps and leaves title, size,
        // filler and slots as they were.
        addButtons.clear(); removeButtons.clear(); restrictions.clear();

        File f = new File(plugin.getDataFolder(), "confirm-menu.yml");
        // A missing file is first copied out from the bundled resource, so loadConfiguration
        // always has a file to read.
        if (!f.exists()) plugin.saveResource("confirm-menu.yml", false);
        FileConfiguration config = YamlConfiguration.loadConfiguration(f);
        cfg = config.getConfigurationSection("PURCHASE-SHOP-MENU");
        if (cfg == null) return;

        title = cfg.getString("TITLE", "&8Confirm");
        size = cfg.getInt("SIZE", 27);

        ConfigurationSection filler = cfg.getConfigurationSection("FILLER");
        if (filler != null) {
            fillerMaterial = filler.getString("MATERIAL", "GRAY_STAINED_GLASS_PANE");
            fillerName = filler.getString("NAME", "&7 ");
        }

        ConfigurationSection buttons = cfg.getConfigurationSection("BUTTONS");
        if (buttons != null) {
            ConfigurationSection main = buttons.getConfigurationSection("MAIN");
            if (main != null) mainSlot = main.getInt("SLOT", 13);

            ConfigurationSection cancel = buttons.getConfigurationSection("CANCEL");
            if (cancel != null) cancelSlot = cancel.getInt("SLOT", 21);

            ConfigurationSection confirm = buttons.getConfigurationSection("CONFIRM");
            if (confirm != null) confirmSlot = confirm.getInt("SLOT", 23);

            ConfigurationSection qty = buttons.getConfigurationSection("QUANTITY_ADJUST");
            if (qty != null) {
                ConfigurationSection add = qty.getConfigurationSection("ADD");
                if (add != null) {
                    String addMat = add.getString("MATERIAL", "LIME_STAINED_GLASS_PANE");
                    // Every child key except MATERIAL is one button, and MATERIAL is shared by all
                    // of them; keys whose value is not a section are skipped, and a button without
                    // NAME shows its key.
                    for (String key : add.getKeys(false)) {
                        if (key.equals("MATERIAL")) continue;
                        ConfigurationSection btn = add.getConfigurationSection(key);
                        if (btn == null) continue;
                        addButtons.put(key, new QtyButtonDef(addMat, btn.getString("NAME", key), btn.getInt("SLOT", 0), btn.getInt("INCREMENT", 1)));
                    }
                }
                ConfigurationSection rem = qty.getConfigurationSection("REMOVE");
                if (rem != null) {
                    String remMat = rem.getString("MATERIAL", "RED_STAINED_GLASS_PANE");
                    for (String key : rem.getKeys(false)) {
                        if (key.equals("MATERIAL")) continue;
                        ConfigurationSection btn = rem.getConfigurationSection(key);
                        if (btn == null) continue;
                        // DECREMENT is stored in the increment field; the listener subtracts it,
                        // so a positive value lowers the quantity.
                        removeButtons.put(key, new QtyButtonDef(remMat, btn.getString("NAME", key), btn.getInt("SLOT", 0), btn.getInt("DECREMENT", 1)));
                    }
                }
            }
        }

        ConfigurationSection restr = cfg.getConfigurationSection("RESTRICTIONS");
        if (restr != null) {
            for (String key : restr.getKeys(false)) {
                ConfigurationSection rs = restr.getConfigurationSection(key);
                if (rs == null) continue;
                // Missing values give a 1..64 range with quantity buttons shown.
                restrictions.put(key, new Restriction(rs.getInt("MAX_QUANTITY", 64), rs.getInt("MIN_QUANTITY", 1), rs.getBoolean("HIDE_QUANTITY_BUTTONS", false)));
            }
        }
    }

    public Inventory create(ShopDefinition shop, ShopItem item, int quantity) {
        Restriction r = getRestriction(item.getMaterial());
        // Example with the default 1..64 range: a request of 100 becomes 64 and 0 becomes 1, and
        // the clamped value is what the holder stores.
        int qty = Math.max(r.minQty, Math.min(r.maxQty, quantity));

        ShopHolder h = new ShopHolder(ShopHolder.Kind.CONFIRM);
        h.shopId = shop.getId(); h.itemId = item.getId(); h.quantity = qty;
        Inventory inv = Bukkit.createInventory(h, size, Text.comp(title));
        // The back-reference is set after creation because Bukkit needs the holder to build the
        // inventory.
        h.inv = inv;

        // Every slot is filled first so the later setItem calls replace only button and preview
        // slots; where two of those share a slot, the later call wins.
        for (int i = 0; i < size; i++) inv.setItem(i, ShopGuiItems.filler(fillerMaterial, fillerName));
        inv.setItem(mainSlot, ItemStacks.buildPreview(item, qty, shop));

        // Button text is read from cfg on each call instead of being cached in reload; the null
        // checks cover a file without the PURCHASE-SHOP-MENU section.
        String confirmName = cfg != null ? cfg.getString("BUTTONS.CONFIRM.NAME", "&aᴄᴏɴᴠɪʀᴍ") : "&aConfirm";
        String confirmLore = cfg != null ? cfg.getString("BUTTONS.CONFIRM.LORE", "&fClick to buy") : "&fClick to buy";
        inv.setItem(confirmSlot, ShopGuiItems.makeButton(cfg != null ? cfg.getString("BUTTONS.CONFIRM.MATERIAL", "LIME_STAINED_GLASS_PANE") : "LIME_STAINED_GLASS_PANE", confirmName, confirmLore));

        String cancelName = cfg != null ? cfg.getString("BUTTONS.CANCEL.NAME", "&cCancel") : "&cCancel";
        String cancelLore = cfg != null ? cfg.getString("BUTTONS.CANCEL.LORE", "&fClick to cancel") : "&fClick to cancel";
        inv.setItem(cancelSlot, ShopGuiItems.makeButton(cfg != null ? cfg.getString("BUTTONS.CANCEL.MATERIAL", "RED_STAINED_GLASS_PANE") : "RED_STAINED_GLASS_PANE", cancelName, cancelLore));

        // handleConfirm also ignores quantity slots for a hidden restriction, so both sides read
        // the same material's rule.
        if (!r.hideButtons) {
            for (QtyButtonDef b : addButtons.values()) inv.setItem(b.slot, ShopGuiItems.makeButton(b.material, b.name, null));
            for (QtyButtonDef b : removeButtons.values()) inv.setItem(b.slot, ShopGuiItems.makeButton(b.material, b.name, null));
        }
        return inv;
    }

    public Restriction getRestriction(String material) {
        // Lookup order is the exact material key, then DEFAULT, then a fresh 64/1/visible
        // restriction; for example, with only DEFAULT set to max 16, DIAMOND gets max 16.
        Restriction r = restrictions.get(material);
        if (r != null) return r;
        Restriction def = restrictions.get("DEFAULT");
        return def != null ? def : new Restriction(64, 1, false);
    }

    public int getMainSlot() { return mainSlot; }
    public int getCancelSlot() { return cancelSlot; }
    public int getConfirmSlot() { return confirmSlot; }
    public Collection<QtyButtonDef> getAddButtons() { return addButtons.values(); }
    public Collection<QtyButtonDef> getRemoveButtons() { return removeButtons.values(); }

    public record QtyButtonDef(String material, String name, int slot, int increment) {}
    public record Restriction(int maxQty, int minQty, boolean hideButtons) {}
}
