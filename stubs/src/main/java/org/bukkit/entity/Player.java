// Stand-in for Paper's Player: keeps what it was told and played, and does its clicks through the events.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * One online player.
 */
public class Player implements HumanEntity {

    private final String name;
    private final UUID uuid = UUID.randomUUID();
    private final Set<String> permissions = new HashSet<>();
    private final List<String> messages = new ArrayList<>();
    private final List<String> sounds = new ArrayList<>();
    private final PlayerInventory inventory = new PlayerInventory(this);
    private Inventory openMenu;
    private Location location = new Location(0, 64, 0);

    public Player(String name) { this.name = name; }

    @Override
    public String getName() { return name; }

    public UUID getUniqueId() { return uuid; }

    @Override
    public void sendMessage(String message) { messages.add(message); }

    @Override
    public boolean hasPermission(String permission) { return permissions.contains(permission); }

    public Set<String> getPermissions() { return permissions; }
    public List<String> getMessages() { return messages; }
    public List<String> getSounds() { return sounds; }

    public void playSound(Location at, String sound, float volume, float pitch) {
        sounds.add(sound + " " + volume + " " + pitch);
    }

    public Location getLocation() { return location; }
    public void teleport(Location to) { location = to; }
    /**
     * Moves at once and returns nothing, whereas Paper returns a future that completes after the
     * teleport.
     */
    public void teleportAsync(Location to) { location = to; }

    public BukkitScheduler getScheduler() { return Bukkit.getScheduler(); }

    @Override
    public PlayerInventory getInventory() { return inventory; }
    public void openInventory(Inventory menu) { openMenu = menu; }

    /**
     * The menu open above the player's own inventory, or null.
     */
    public Inventory getOpenMenu() { return openMenu; }

    public boolean performCommand(String line) { return Bukkit.dispatchCommand(this, line); }

    /**
     * Clicks a raw slot of the open view: the menu's slots first, then the player's own inventory.
     */
    public InventoryClickEvent click(int rawSlot) {
        boolean inMenu = rawSlot < openMenu.getSize();
        Inventory clicked = inMenu ? openMenu : inventory;
        InventoryClickEvent event = new InventoryClickEvent(openMenu, this, clicked, inMenu ? rawSlot : rawSlot - openMenu.getSize());
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    public InventoryDragEvent drag() {
        InventoryDragEvent event = new InventoryDragEvent(openMenu, this);
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }
}
