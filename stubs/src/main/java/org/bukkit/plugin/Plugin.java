// Stand-in for Paper's Plugin.
package org.bukkit.plugin;

/**
 * A loaded plug-in, known by its name.
 */
public interface Plugin {
    String getName();
}
