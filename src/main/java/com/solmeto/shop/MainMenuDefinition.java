/*
 * Parses the main shop menu from a configuration section: one menu-title string, plus every other
 * top-level key that is itself a section, each becoming a category button. The LinkedHashMap keeps
 * buttons in config order, and a button may name a shop, a command, both or neither.
 */
package com.solmeto.shop;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public class MainMenuDefinition {
    private final String menuTitle;
    private final Map<String, CategoryButton> buttons = new LinkedHashMap<>();

    public MainMenuDefinition(ConfigurationSection section) {
        this.menuTitle = section.getString("menu-title", "&8Shop");

        // Keys are read non-recursively; scalar keys other than menu-title are ignored because
        // getConfigurationSection returns null for them.
        for (String key : section.getKeys(false)) {
            if (key.equals("menu-title")) continue;
            ConfigurationSection btn = section.getConfigurationSection(key);
            if (btn != null) {
                buttons.put(key, new CategoryButton(key, btn));
            }
        }
    }

    public String getMenuTitle() { return menuTitle; }
    public Map<String, CategoryButton> getButtons() { return buttons; }

    public static class CategoryButton {
        private final String id;
        private final String material;
        private final String displayName;
        private final int slot;
        private final List<String> lore;
        private final String shopId;
        private final String command;

        public CategoryButton(String id, ConfigurationSection section) {
            this.id = id;
            this.material = section.getString("material", "BARRIER");
            // Without a display-name the button falls back to its config key.
            this.displayName = section.getString("display-name", id);
            // A missing slot defaults to 0, so several unslotted buttons all land on the first
            // slot and the last one placed wins.
            this.slot = section.getInt("slot", 0);
            // Bukkit returns an empty list when lore is absent, so the lore is never null.
            this.lore = section.getStringList("lore");
            this.shopId = section.getString("shop", "");
            this.command = section.getString("command", "");
        }

        public String getId() { return id; }
        public String getMaterial() { return material; }
        public String getDisplayName() { return displayName; }
        public int getSlot() { return slot; }
        public List<String> getLore() { return lore; }
        public String getShopId() { return shopId; }
        public String getCommand() { return command; }
        /**
         * Empty strings from the defaults count as absent, letting callers test these instead of
         * comparing strings.
         */
        public boolean hasCommand() { return command != null && !command.isEmpty(); }
        public boolean hasShop() { return shopId != null && !shopId.isEmpty(); }
    }
}
