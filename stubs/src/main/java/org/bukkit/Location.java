// Stand-in for Paper's Location: a point that players stand at and are teleported to.
package org.bukkit;

/**
 * A point in the world.
 */
public record Location(double x, double y, double z) {}
