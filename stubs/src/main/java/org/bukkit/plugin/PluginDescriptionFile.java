// Stand-in for Paper's PluginDescriptionFile: what plugin.yml says.
package org.bukkit.plugin;

import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;

/**
 * A plug-in's name, version, main class and commands, read from its plugin.yml.
 */
public class PluginDescriptionFile {

    private final ConfigurationSection yaml;

    public PluginDescriptionFile(ConfigurationSection yaml) { this.yaml = yaml; }

    public String getName() { return yaml.getString("name"); }
    public String getVersion() { return yaml.getString("version"); }
    public String getMain() { return yaml.getString("main"); }

    /**
     * Paper returns each command's settings as a map.
     */
    public Set<String> getCommands() {
        ConfigurationSection commands = yaml.getConfigurationSection("commands");
        return commands == null ? Set.of() : commands.getKeys(false);
    }
}
