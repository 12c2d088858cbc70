// Stand-in for Paper's PotionType: the potions the plug-in names.
package org.bukkit.potion;

/**
 * A base potion.
 */
public enum PotionType { SLOW_FALLING }
