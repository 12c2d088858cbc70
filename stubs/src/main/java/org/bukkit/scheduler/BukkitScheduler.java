// Stand-in for Paper's BukkitScheduler, GlobalRegionScheduler and EntityScheduler in one: the
// stand-in has a single thread, so each runs its task at once.
package org.bukkit.scheduler;

import java.util.function.Consumer;

import org.bukkit.plugin.Plugin;

/**
 * Runs plug-in tasks.
 */
public class BukkitScheduler {

    public void runTask(Plugin plugin, Runnable task) { task.run(); }

    public void execute(Plugin plugin, Runnable task) { task.run(); }

    /**
     * The player is always present here, so retired is never run.
     */
    public void run(Plugin plugin, Consumer<Object> task, Runnable retired) { task.accept(null); }
}
