/*
 * Loads every shop definition and the main menu from the YAML files in the plugin's shops folder
 * and serves lookups by id. reload() empties the current state before reading, so it serves both
 * startup and later reloads. A file named shopmain.yml becomes the main menu; every other file may
 * hold several shops, one per top-level section, merged into one map.
 */
package com.solmeto.shop;

import com.solmeto.SolmeToPremium;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class ShopRegistry {
    private final SolmeToPremium plugin;
    private final Map<String, ShopDefinition> shops = new LinkedHashMap<>();
    private MainMenuDefinition mainMenu;

    public ShopRegistry(SolmeToPremium plugin) {
        this.plugin = plugin;
        reload();
    }

    public void reload() {
        shops.clear();
        mainMenu = null;

        File shopsDir = new File(plugin.getDataFolder(), "shops");
        // Bundled defaults are copied only when the folder is missing entirely, so deleting single
        // files later does not bring them back.
        if (!shopsDir.exists()) {
            shopsDir.mkdirs();
            saveDefaultShops();
        }

        // listFiles returns null when the folder cannot be read, leaving the registry empty.
        File[] files = shopsDir.listFiles((dir, name) -> name.endsWith(".yml"));
        if (files != null) {
            for (File file : files) {
                // The file name is only compared against shopmain; shop ids come from the section
                // keys inside each file.
                String id = file.getName().replace(".yml", "");
                YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

                if (id.equals("shopmain")) {
                    mainMenu = new MainMenuDefinition(cfg);
                } else {
                    for (String key : cfg.getKeys(false)) {
                        ConfigurationSection section = cfg.getConfigurationSection(key);
                        if (section != null) {
                            // A key repeated in another file replaces the earlier shop, and
                            // listFiles gives no fixed order, so duplicates across files have no
                            // fixed winner.
                            shops.put(key, new ShopDefinition(key, section));
                        }
                    }
                }
            }
        }
    }

    public ShopDefinition getShop(String id) { return shops.get(id); }
    /**
     * Null until a shopmain.yml is loaded; callers such as the menu builder handle that case.
     */
    public MainMenuDefinition getMainMenu() { return mainMenu; }

    private void saveDefaultShops() {
        plugin.saveResource("shops/shopmain.yml", false);
        plugin.saveResource("shops/end.yml", false);
        plugin.saveResource("shops/nether.yml", false);
        plugin.saveResource("shops/gear.yml", false);
        plugin.saveResource("shops/food.yml", false);
        plugin.saveResource("shops/shard.yml", false);
    }
}
