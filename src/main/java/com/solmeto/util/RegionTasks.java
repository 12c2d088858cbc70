/*
 * Branches teleports and inventory opening on a Folia flag that is detected once: on Folia the
 * player's own scheduler and an async teleport are used, and elsewhere the global Bukkit scheduler
 * and a blocking teleport.
 */
package com.solmeto.util;

import com.solmeto.SolmeToPremium;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class RegionTasks {
   private static final boolean FOLIA;

   static {
      // Folia is detected by the presence of its regionized server class
      boolean folia = false;
      try {
         Class.forName("io.papermc.paper.threadedregions.RegionizedServer");
         folia = true;
      } catch (ClassNotFoundException e) {}
      FOLIA = folia;
   }

   public static void teleport(Player player, Location location) {
      if (FOLIA) {
         player.teleportAsync(location);
      } else {
         player.teleport(location);
      }
   }

   public static void openInventory(Player player, Inventory inventory) {
      if (FOLIA) {
         // The null retired callback means nothing runs if the player entity is removed before the
         // task executes.
         player.getScheduler().run(SolmeToPremium.get(), task -> player.openInventory(inventory), null);
      } else {
         Bukkit.getScheduler().runTask(SolmeToPremium.get(), () -> player.openInventory(inventory));
      }
   }
}
