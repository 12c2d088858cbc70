/*
 * Bukkit plugin entry point that builds every shared service once in onEnable and hands them out
 * through getters to the rest of the plugin. Enabling runs in a fixed order: copy default files,
 * construct the services, register the click listener and the two commands, then hook
 * PlaceholderAPI if present. Other classes reach these services through the static get() or an
 * injected plugin reference, so nothing should call a getter before onEnable has assigned its
 * field.
 */
package com.solmeto;

import com.solmeto.command.SolmeToAdminCommand;
import com.solmeto.command.ShopCommand;
import com.solmeto.config.ConfigManager;
import com.solmeto.config.ShopClickPolicy;
import com.solmeto.economy.PaymentService;
import com.solmeto.gui.ConfirmMenu;
import com.solmeto.gui.ShopListener;
import com.solmeto.gui.ShopMenus;
import com.solmeto.placeholder.SolmeToExpansion;
import com.solmeto.scheduler.Scheduler;
import com.solmeto.shop.ShopRegistry;
import com.solmeto.sound.SoundSettings;
import com.solmeto.util.StartupBanner;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class SolmeToPremium extends JavaPlugin {

    /**
     * Null until onEnable runs; get() returns whatever was stored here last.
     */
    private static SolmeToPremium instance;

    private ConfigManager configManager;
    private ShopRegistry shopRegistry;
    private PaymentService paymentService;
    private ShopMenus shopMenus;
    private ConfirmMenu confirmMenu;
    private SoundSettings soundSettings;
    private Scheduler scheduler;

    @Override
    public void onEnable() {
        // Set first so any constructor below that calls SolmeToPremium.get() sees this instance
        // instead of null.
        instance = this;

        // Default files are written only when absent (saveResource with false does not overwrite),
        // so edited files survive restarts; they must exist before ConfigManager reads the config.
        saveDefaultConfig();
        saveResource("sounds.yml", false);
        saveResource("confirm-menu.yml", false);

        // Fields are assigned one by one in this order, so a constructor that reads a later getter
        // through the plugin would get null.
        scheduler = new Scheduler(this);
        configManager = new ConfigManager(this);
        shopRegistry = new ShopRegistry(this);
        paymentService = new PaymentService(this);
        shopMenus = new ShopMenus(this);
        confirmMenu = new ConfirmMenu(this);
        soundSettings = new SoundSettings(this);

        getServer().getPluginManager().registerEvents(new ShopListener(this), this);

        // getCommand gives null when plugin.yml does not declare the command, so the check skips
        // registration instead of throwing.
        var shopCmd = getCommand("shop");
        if (shopCmd != null) shopCmd.setExecutor(new ShopCommand(this));

        var adminCmd = getCommand("solmeto");
        if (adminCmd != null) adminCmd.setExecutor(new SolmeToAdminCommand(this));

        // The expansion is created only when PlaceholderAPI is loaded.
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            new SolmeToExpansion(this).register();
            getLogger().info("PlaceholderAPI expansion registered.");
        }

        StartupBanner.print(this);
    }

    @Override
    public void onDisable() {
    }

    public static SolmeToPremium get() { return instance; }
    public ConfigManager getConfigManager() { return configManager; }
    public ShopRegistry getShopRegistry() { return shopRegistry; }
    public PaymentService getPaymentService() { return paymentService; }
    public ShopMenus getShopMenus() { return shopMenus; }
    public ConfirmMenu getConfirmMenu() { return confirmMenu; }
    public SoundSettings getSoundSettings() { return soundSettings; }
    public Scheduler getScheduler() { return scheduler; }
    /**
     * Reads through ConfigManager each time, so callers get the policy rebuilt by the latest
     * reload.
     */
    public ShopClickPolicy getClickPolicy() { return configManager.getClickPolicy(); }
}
