package com.solmeto.scheduler;

import com.solmeto.SolmeToPremium;

import org.bukkit.Bukkit;

/**
 * Runs plug-in tasks on the global region scheduler, which Paper and Folia both provide, so one
 * call serves either server.
 */
public class Scheduler {

    private final SolmeToPremium plugin;

    public Scheduler(SolmeToPremium plugin) {
        this.plugin = plugin;
    }

    /**
     * The task runs on a later tick of the global region, not inside this call.
     */
    public void runGlobal(Runnable task) {
        Bukkit.getGlobalRegionScheduler().execute(plugin, task);
    }
}
