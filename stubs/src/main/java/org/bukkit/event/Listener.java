// Stand-in for Paper's Listener.
package org.bukkit.event;

/**
 * A class whose EventHandler methods receive events.
 */
public interface Listener {}
