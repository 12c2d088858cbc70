// Stand-in for Paper's EventPriority.
package org.bukkit.event;

/**
 * Order in which listeners see an event.
 */
public enum EventPriority { LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR }
