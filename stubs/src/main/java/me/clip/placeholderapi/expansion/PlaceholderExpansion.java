// Stand-in for PlaceholderAPI's PlaceholderExpansion.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * Answers the placeholders under one identifier.
 */
public abstract class PlaceholderExpansion {

    public abstract @NotNull String getIdentifier();
    public abstract @NotNull String getAuthor();
    public abstract @NotNull String getVersion();

    public boolean persist() { return false; }

    /**
     * Null leaves the placeholder as written.
     */
    public String onPlaceholderRequest(Player player, @NotNull String params) { return null; }

    /**
     * Always true, unlike PlaceholderAPI, which can refuse.
     */
    public boolean register() {
        PlaceholderAPI.register(this);
        return true;
    }
}
