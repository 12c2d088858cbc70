/*
 * Loads config.yml through the plugin, turns the shop.fast-buy and cooldown keys into a
 * ShopClickPolicy, and resolves colored messages from the messages section. reload() is run from
 * the constructor and replaces both the config reference and the policy.
 */
package com.solmeto.config;

import com.solmeto.SolmeToPremium;
import com.solmeto.util.Text;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager {

    private final SolmeToPremium plugin;
    private FileConfiguration cfg;
    private ShopClickPolicy clickPolicy;

    public ConfigManager(SolmeToPremium plugin) {
        this.plugin = plugin;
        // Calling reload here means cfg and clickPolicy are set before any getter is used.
        reload();
    }

    public void reload() {
        // reloadConfig rereads the file from disk, so getConfig afterwards sees current edits.
        plugin.reloadConfig();
        cfg = plugin.getConfig();
        loadClickPolicy();
    }

    private void loadClickPolicy() {
        long cooldown = cfg.getLong("shop.click-cooldown-ms", 45L);
        String modeStr = cfg.getString("shop.fast-buy.mode", "confirm");
        ShopClickPolicy.FastBuyMode mode;
        try {
            // Matching is case-insensitive: "whitelist" becomes WHITELIST, while an unknown value
            // such as "fast" falls back to CONFIRM.
            mode = ShopClickPolicy.FastBuyMode.valueOf(modeStr.toUpperCase());
        } catch (IllegalArgumentException e) {
            mode = ShopClickPolicy.FastBuyMode.CONFIRM;
        }
        int quantity = cfg.getInt("shop.fast-buy.quantity", 1);
        List<String> whitelist = cfg.getStringList("shop.fast-buy.whitelist");
        clickPolicy = new ShopClickPolicy(cooldown, mode, quantity, whitelist);
    }

    public ShopClickPolicy getClickPolicy() { return clickPolicy; }

    public String msg(String key) {
        // A missing key yields "&cMissing: <key>", still passed through Text.c.
        String m = cfg.getString("messages." + key, "&cMissing: " + key);
        return Text.c(m);
    }
}
