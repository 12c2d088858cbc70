/*
 * Loads named sound cues from sounds.yml, copying the bundled file on first use, and plays them to
 * a player at the player's location. Each cue is parsed once per reload into a record, and play
 * looks it up by key.
 */
package com.solmeto.sound;

import com.solmeto.SolmeToPremium;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class SoundSettings {
    public record SoundCue(String soundKey, float volume, float pitch) {}

    private final SolmeToPremium plugin;
    private final Map<String, SoundCue> sounds = new LinkedHashMap<>();

    public SoundSettings(SolmeToPremium plugin) {
        this.plugin = plugin;
        reload();
    }

    public void reload() {
        sounds.clear();
        File f = new File(plugin.getDataFolder(), "sounds.yml");
        if (!f.exists()) plugin.saveResource("sounds.yml", false);
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);

        // Each entry is "sound|volume|pitch"; malformed entries are skipped
        for (String key : cfg.getKeys(false)) {
            String val = cfg.getString(key);
            if (val == null) continue;
            String[] parts = val.split("\\|");
            // A value like ui.button.click|1|1.2 splits into exactly three parts; more or fewer
            // pipes drop the entry.
            if (parts.length != 3) continue;
            try {
                String soundKey = parts[0];
                float volume = Float.parseFloat(parts[1]);
                float pitch = Float.parseFloat(parts[2]);
                sounds.put(key, new SoundCue(soundKey, volume, pitch));
            } catch (IllegalArgumentException ignored) {}
        }
    }

    public void play(String key, Player player) {
        SoundCue cue = sounds.get(key);
        // Unknown cue keys play nothing.
        if (cue != null) {
            // The string overload of playSound is used, so the key is passed as a sound name
            // rather than a Sound enum constant.
            player.playSound(player.getLocation(), cue.soundKey, cue.volume, cue.pitch);
        }
    }
}
