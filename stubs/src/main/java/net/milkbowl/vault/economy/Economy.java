// Stand-in for Vault's Economy service: the calls the plug-in makes.
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

/**
 * A server economy that an economy plug-in provides through the services manager.
 */
public interface Economy {
    boolean has(Player player, double amount);
    /**
     * Void here; Vault's withdrawPlayer returns an EconomyResponse.
     */
    void withdrawPlayer(Player player, double amount);
    void depositPlayer(Player player, double amount);
}
