// Stand-in for Paper's YamlConfiguration: reads a YAML file with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.logging.Logger;

import org.yaml.snakeyaml.Yaml;

/**
 * A configuration loaded from YAML.
 */
public class YamlConfiguration extends FileConfiguration {

    public YamlConfiguration(Map<?, ?> values) { super(values); }

    /**
     * A missing or unreadable file gives an empty configuration and a logged warning, not an error.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        try (InputStream in = new FileInputStream(file)) {
            // A non-map top level loads empty, unwarned, unlike Bukkit.
            return new YamlConfiguration(new Yaml().load(in) instanceof Map<?, ?> map ? map : null);
        } catch (IOException | RuntimeException e) {
            Logger.getLogger("YamlConfiguration").warning("Cannot load " + file + ": " + e.getMessage());
            return new YamlConfiguration(null);
        }
    }
}
