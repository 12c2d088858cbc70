package com.solmeto.util;

import com.solmeto.SolmeToPremium;

/**
 * Logs which plug-in and version just started, so a server log shows it at a glance.
 */
public final class StartupBanner {

    public static void print(SolmeToPremium plugin) {
        plugin.getLogger().info("==============================");
        // getDescription reads plugin.yml, so the version logged is whatever plugin.yml declares.
        plugin.getLogger().info(" " + plugin.getName() + " v" + plugin.getDescription().getVersion() + " enabled");
        plugin.getLogger().info("==============================");
    }

    private StartupBanner() {}
}
