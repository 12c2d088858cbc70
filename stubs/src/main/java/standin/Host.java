// Stand-in host: does Paper's part in loading the plug-in, with an in-memory Vault economy and an
// in-memory shards currency (a PlaceholderAPI expansion and a console command).
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPI;
import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;
import org.yaml.snakeyaml.Yaml;

/**
 * Starts a server in a folder and enables the plug-in whose plugin.yml is on the classpath.
 */
public class Host {

    private final Server server;
    private final JavaPlugin plugin;
    private final Map<String, Double> money = new HashMap<>();
    private final Map<String, Long> shards = new HashMap<>();

    /**
     * Without vault no economy is registered, as on a server that lacks Vault.
     */
    public Host(File folder, boolean vault) {
        folder.mkdirs();
        server = new Server(folder);
        Bukkit.setServer(server);
        PlaceholderAPI.unregisterAll();
        // This registers only a name, so getPlugin("PlaceholderAPI") finds it, though no
        // PlaceholderAPI plug-in is loaded.
        server.getPluginManager().addPlugin(() -> "PlaceholderAPI");
        if (vault) {
            server.getPluginManager().addPlugin(() -> "Vault");
            // Vault's Economy returns an EconomyResponse from withdrawPlayer and depositPlayer;
            // these return nothing, so a withdrawal is never refused.
            server.getServicesManager().register(Economy.class, new Economy() {
                @Override
                public boolean has(Player player, double amount) { return getMoney(player) >= amount; }

                @Override
                public void withdrawPlayer(Player player, double amount) { money.put(player.getName(), getMoney(player) - amount); }

                @Override
                public void depositPlayer(Player player, double amount) { money.put(player.getName(), getMoney(player) + amount); }
            });
        }
        new ShardsExpansion().register();
        Command shardsCommand = new Command("shards");
        shardsCommand.setExecutor(this::shards);
        server.registerCommand(shardsCommand);

        plugin = load();
        // Paper calls onLoad before onEnable, but this host calls only onEnable.
        plugin.onEnable();
    }

    private JavaPlugin load() {
        try (InputStream in = Host.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            if (in == null) throw new IllegalStateException("No plugin.yml on the classpath");
            PluginDescriptionFile description = new PluginDescriptionFile(new ConfigurationSection(new Yaml().load(in)));
            JavaPlugin loaded = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
            loaded.init(server, description);
            server.getPluginManager().addPlugin(loaded);
            return loaded;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the plug-in's main class", e);
        }
    }

    public Server getServer() { return server; }
    public JavaPlugin getPlugin() { return plugin; }
    public void disable() { plugin.onDisable(); }

    public double getMoney(Player player) { return money.getOrDefault(player.getName(), 0.0); }
    public void setMoney(Player player, double amount) { money.put(player.getName(), amount); }
    public long getShards(Player player) { return shards.getOrDefault(player.getName(), 0L); }
    public void setShards(Player player, long amount) { shards.put(player.getName(), amount); }

    /**
     * /shards take|give <player> <amount>; a take larger than the balance is refused.
     */
    private boolean shards(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("shards.admin")) {
            sender.sendMessage("You may not change shards.");
        } else if (args.length != 3 || !args[0].matches("take|give") || !args[2].matches("\\d+")) {
            sender.sendMessage("Usage: /shards take|give <player> <amount>");
        } else {
            long balance = shards.getOrDefault(args[1], 0L);
            long amount = Long.parseLong(args[2]);
            if (args[0].equals("take") && amount > balance) {
                sender.sendMessage(args[1] + " has only " + balance + " shards.");
            } else {
                shards.put(args[1], args[0].equals("take") ? balance - amount : balance + amount);
            }
        }
        return true;
    }

    /**
     * %shards_balance%, written with thousands separators as a currency plug-in shows it.
     */
    private class ShardsExpansion extends PlaceholderExpansion {
        @Override
        public @NotNull String getIdentifier() { return "shards"; }

        @Override
        public @NotNull String getAuthor() { return "stand-in"; }

        @Override
        public @NotNull String getVersion() { return "1"; }

        @Override
        public String onPlaceholderRequest(Player player, @NotNull String params) {
            return player != null && params.equals("balance") ? String.format(Locale.US, "%,d", getShards(player)) : null;
        }
    }
}
