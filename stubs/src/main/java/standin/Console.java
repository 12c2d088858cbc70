// Stand-in host's console: one player on a server in run/, driven by lines from standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.stream.Collectors;

import me.clip.placeholderapi.PlaceholderAPI;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Reads one line at a time and prints what came of it.
 */
public final class Console {

    private static final String LINES = "lines: /<command>, console <command>, click <slot>, drag, "
            + "perm +<node>, perm -<node>, money <n>, shards <n>, papi <text>, inv";

    private Console() {}

    public static void main(String[] args) throws IOException {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
        Host host = new Host(new File("run"), true);
        Player player = new Player(args.length > 0 ? args[0] : "Steve");
        // This is the only node the player holds at the start, since this stub adds no permission
        // defaults or operator status as Paper would.
        player.getPermissions().add("solmeto.use");
        System.out.println("Playing as " + player.getName() + "; " + LINES);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            Inventory menu = player.getOpenMenu();
            int messages = player.getMessages().size();
            int sounds = player.getSounds().size();
            int ran = host.getServer().getConsoleCommands().size();
            int replies = Bukkit.getConsoleSender().getMessages().size();
            try {
                run(host, player, line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            print("console ran: ", host.getServer().getConsoleCommands(), ran);
            print("console: ", Bukkit.getConsoleSender().getMessages(), replies);
            print("chat: ", player.getMessages(), messages);
            print("sound: ", player.getSounds(), sounds);
            if (player.getOpenMenu() != menu) printMenu(player.getOpenMenu());
        }
        host.disable();
    }

    private static void run(Host host, Player player, String line) {
        String[] words = line.split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (line.startsWith("/") ? "/" : words[0]) {
            case "/" -> player.performCommand(line.substring(1));
            case "console" -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), rest);
            case "click" -> {
                if (player.getOpenMenu() == null) System.out.println("no menu is open");
                else System.out.println(player.click(Integer.parseInt(rest)).isCancelled() ? "click cancelled" : "click allowed");
            }
            case "drag" -> {
                if (player.getOpenMenu() == null) System.out.println("no menu is open");
                else System.out.println(player.drag().isCancelled() ? "drag cancelled" : "drag allowed");
            }
            case "perm" -> {
                if (rest.startsWith("+")) player.getPermissions().add(rest.substring(1));
                else player.getPermissions().remove(rest.substring(1));
                System.out.println("permissions: " + player.getPermissions());
            }
            case "money" -> host.setMoney(player, Double.parseDouble(rest));
            case "shards" -> host.setShards(player, Long.parseLong(rest));
            case "papi" -> System.out.println(PlaceholderAPI.setPlaceholders(player, rest));
            case "inv" -> {
                for (int slot = 0; slot < player.getInventory().getSize(); slot++) {
                    ItemStack item = player.getInventory().getItem(slot);
                    if (item != null) System.out.println("  " + slot + ": " + describe(item));
                }
                System.out.println("money " + host.getMoney(player) + ", shards " + host.getShards(player));
            }
            default -> System.out.println(LINES);
        }
    }

    private static void print(String prefix, List<String> lines, int from) {
        // Drops each section sign and the character after it, which are the legacy colour codes
        // that the game would show as colours.
        for (String text : lines.subList(from, lines.size())) System.out.println(prefix + text.replaceAll("\u00A7.", ""));
    }

    private static void printMenu(Inventory menu) {
        if (menu == null) return;
        System.out.println("menu: " + plain(menu.getTitle()));
        for (int slot = 0; slot < menu.getSize(); slot++) {
            ItemStack item = menu.getItem(slot);
            if (item != null) System.out.println("  " + slot + ": " + describe(item));
        }
    }

    private static String describe(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        String text = item.getType() + " x" + item.getAmount() + " \"" + plain(meta.displayName()) + "\"";
        if (meta.lore() != null) text += meta.lore().stream().map(l -> " | " + plain(l)).collect(Collectors.joining());
        return text;
    }

    private static String plain(Component text) {
        return text == null ? "" : PlainTextComponentSerializer.plainText().serialize(text);
    }
}
