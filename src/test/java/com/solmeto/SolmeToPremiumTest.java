/*
 * Starts the plug-in through a Host in a fresh temporary folder for each test and plays a player
 * named Steve through commands and menu clicks. Each test then checks what Steve sees and holds,
 * his money or shards, the console lines that were run, the messages he got and the sounds he
 * heard. The fields host, plugin and steve are shared by every helper and are replaced on each
 * start. The edit helper rewrites a data file and reloads it, so assertions after an edit see the
 * new settings.
 */
package com.solmeto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solmeto.config.ShopClickPolicy;
import com.solmeto.economy.PlaceholderEconomy;
import com.solmeto.gui.ConfirmMenu;
import com.solmeto.gui.ShopHolder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;
import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import net.kyori.adventure.text.format.TextDecoration;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

/**
 * Enables the plug-in on the stand-in host and drives it as a player does: one test a job, then
 * the rules the jobs rest on.
 */
class SolmeToPremiumTest {

    // Main menu slots from shopmain.yml, and the confirm menu's buttons from confirm-menu.yml.
    private static final int END = 10, GEAR = 12, SHARD = 15, SPAWN = 22;
    /**
     * These are slots of the confirm menu, not the main menu, so 10 here is a different button
     * from END.
     */
    private static final int MINUS_64 = 10, PLUS_1 = 14, PLUS_16 = 15, PLUS_64 = 16, CANCEL = 21, CONFIRM = 23;

    /**
     * JUnit gives each test its own empty folder, so every server starts without data files and
     * copies its defaults.
     */
    @TempDir
    File dir;
    private Host host;
    private SolmeToPremium plugin;
    private Player steve;

    @BeforeEach
    void start() {
        start(new File(dir, "server"), true);
    }

    /**
     * Calling this again swaps host, plugin and steve for new ones, and any Inventory or Player
     * kept from before no longer belongs to the running server.
     */
    private void start(File folder, boolean vault) {
        host = new Host(folder, vault);
        plugin = (SolmeToPremium) host.getPlugin();
        steve = new Player("Steve");
        // Steve has only solmeto.use and not solmeto.admin, so his reloads are refused until a
        // test grants admin.
        steve.getPermissions().add("solmeto.use");
    }

    /** Waits out the 45 ms click cooldown first, as a person's clicks do. */
    private void click(int... slots) {
        for (int slot : slots) {
            try {
                // A 60 ms pause is longer than the 45 ms cooldown, so every click here counts; the
                // fast-click test calls steve.click directly to stay within it.
                Thread.sleep(60);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // Every click in a shop menu must be cancelled, so a click that would let an item move
            // fails the test right here.
            assertTrue(steve.click(slot).isCancelled());
        }
    }

    private String title() {
        return PlainTextComponentSerializer.plainText().serialize(steve.getOpenMenu().getTitle());
    }

    /**
     * The cast fails if the open menu's holder is not a ShopHolder, so call this only while a shop
     * menu is open.
     */
    private int quantity() { return ((ShopHolder) steve.getOpenMenu().getHolder(false)).quantity; }

    /**
     * This assumes Steve has been sent at least one message.
     */
    private String lastMessage() { return steve.getMessages().get(steve.getMessages().size() - 1); }

    /**
     * Slots 0 to 35 are the hotbar and main inventory, so armour and off-hand are skipped. Each
     * stack becomes one entry such as "ENDER_PEARL x16", listed in slot order.
     */
    private List<String> held() {
        List<String> stacks = new ArrayList<>();
        for (int slot = 0; slot < 36; slot++) {
            ItemStack item = steve.getInventory().getItem(slot);
            if (item != null) stacks.add(item.getType() + " x" + item.getAmount());
        }
        return stacks;
    }

    /** Replaces text in a file of the data folder, then reloads as an admin would. */
    private void edit(String file, String from, String to) throws IOException {
        Path path = plugin.getDataFolder().toPath().resolve(file);
        String text = Files.readString(path);
        // Checking for the old text first makes a typo in a test fail loudly, rather than reload
        // an unchanged file.
        assertTrue(text.contains(from), from);
        Files.writeString(path, text.replace(from, to));
        // The console holds every permission, so this reload always passes the solmeto.admin
        // check.
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "solmeto reload");
    }

    /**
     * This list also records lines the test sends through the console, such as the reload in edit,
     * so assertions on it come before any edit.
     */
    private List<String> consoleRan() { return host.getServer().getConsoleCommands(); }

    // ── Jobs ──────────────────────────────────────────────────

    @Test
    void startCopiesEveryFileBindsCommandsAndRegistersTheExpansion() {
        for (String file : List.of("config.yml", "sounds.yml", "confirm-menu.yml", "shops/shopmain.yml", "shops/end.yml",
                "shops/nether.yml", "shops/gear.yml", "shops/food.yml", "shops/shard.yml")) {
            assertTrue(new File(plugin.getDataFolder(), file).isFile(), file);
        }
        assertTrue(PlaceholderAPI.isRegistered("solmeto"));
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "solmeto");
        // The &c in the usage text arrives as §c, and the label is the typed "solmeto".
        assertEquals(List.of("§cUsage: /solmeto reload"), Bukkit.getConsoleSender().getMessages());
    }

    @Test
    void shopOpensTheMainMenuForPlayersWithPermission() {
        assertTrue(steve.performCommand("shop"));
        assertEquals("Shop", title());
        assertSame(Material.END_STONE, steve.getOpenMenu().getItem(END).getType());
        assertSame(Material.CLOCK, steve.getOpenMenu().getItem(SPAWN).getType());

        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "shop");
        // The console gets a refusal with no colour code, and no menu opens.
        assertEquals(List.of("Only players can use this command."), Bukkit.getConsoleSender().getMessages());

        // Guest lacks solmeto.use, so no menu opens and only the coloured refusal arrives.
        Player guest = new Player("Guest");
        guest.performCommand("shop");
        assertNull(guest.getOpenMenu());
        assertEquals(List.of("§cYou do not have permission to do that."), guest.getMessages());
    }

    @Test
    void mainMenuButtonsOpenShopsRunCommandsAndReportMissingShops() throws IOException {
        steve.performCommand("shop");
        click(END);
        assertEquals("End Shop", title());

        steve.performCommand("shop");
        click(SPAWN);
        // The spawn button runs two console commands with the player's name filled in, in this
        // order.
        assertEquals(List.of("spawn Steve", "msg Steve Welcome back to spawn"), consoleRan());

        // The test appends a new button that points at a shop named nowhere. Appending is used
        // because edit only replaces text that is already there.
        Files.writeString(plugin.getDataFolder().toPath().resolve("shops/shopmain.yml"),
                "gone:\n  material: STONE\n  slot: 4\n  shop: nowhere\n", StandardOpenOption.APPEND);
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "solmeto reload");
        steve.performCommand("shop");
        Inventory main = steve.getOpenMenu();
        click(4);
        // The same inventory stays open, so a missing shop only sends a message.
        assertSame(main, steve.getOpenMenu());
        assertEquals("§cThat shop is not available.", lastMessage());
    }

    @Test
    void categoryClickOpensConfirmUnlessFastBuyTakesIt() throws IOException {
        steve.performCommand("shop");
        // In the End shop, slot 11 is the ender pearl and slot 15 is end stone.
        click(END, 11);
        assertEquals("Confirm purchase", title());
        assertEquals(1, quantity());
        assertEquals(1, steve.getOpenMenu().getItem(13).getAmount());

        host.setMoney(steve, 100);
        edit("config.yml", "mode: confirm", "mode: all");
        steve.performCommand("shop");
        click(END, 15);
        assertEquals("End Shop", title());
        // With mode all, the purchase happens at once and the End shop stays open.
        assertEquals(List.of("END_STONE x1"), held());

        // The shipped whitelist names "*:ENDER_PEARL" but not END_STONE.
        edit("config.yml", "mode: all", "mode: whitelist");
        // The End shop is still open after the reload, so this click uses the new whitelist mode.
        click(11);
        assertEquals(List.of("END_STONE x1", "ENDER_PEARL x1"), held());
        // The balance goes 100 − 25 for the pearl − 2 for the end stone = 73. The pearl's price of
        // 25 is shown by the 33 × 25 in the confirm test.
        assertEquals(73.0, host.getMoney(steve));
        click(15);
        assertEquals("Confirm purchase", title());
    }

    @Test
    void confirmMenuMovesTheQuantityWithinLimitsAndBuysIt() {
        host.setMoney(steve, 10000);
        steve.performCommand("shop");
        // Slot 10 of the Gear shop is the diamond sword.
        click(GEAR, 10, PLUS_64);
        // The sword's restriction hides the quantity buttons, and their slots do nothing.
        assertEquals(1, quantity());
        assertSame(Material.GRAY_STAINED_GLASS_PANE, steve.getOpenMenu().getItem(PLUS_64).getType());
        click(CANCEL);
        assertEquals("Gear Shop", title());

        steve.performCommand("shop");
        // Two +64 clicks give 1 + 64 = 65, then 129, which is capped at 128.
        click(END, 11, PLUS_64, PLUS_64);
        assertEquals(128, quantity());
        Inventory atMax = steve.getOpenMenu();
        click(PLUS_1);
        // A click that would pass 128 leaves the very same menu open, so the menu is not rebuilt.
        assertSame(atMax, steve.getOpenMenu());
        // Two −64 clicks give 128 − 64 = 64, then 0, which is raised to the minimum of 1. The next
        // clicks give 1 + 16 + 16 = 33.
        click(MINUS_64, MINUS_64);
        assertEquals(1, quantity());
        click(PLUS_16, PLUS_16, CONFIRM);

        // The 33 pearls fall into stacks of 16, 16 and 1, since ENDER_PEARL stacks to 16, and they
        // cost 33 × 25 = 825.
        assertEquals(List.of("ENDER_PEARL x16", "ENDER_PEARL x16", "ENDER_PEARL x1"), held());
        assertEquals(10000 - 33 * 25.0, host.getMoney(steve));
        assertEquals(List.of("entity.experience_orb.pickup 1.0 1.2"), steve.getSounds());
    }

    @Test
    void moneyPurchasesRefuseWithoutFundsVaultOrRoom() {
        host.setMoney(steve, 10);
        steve.performCommand("shop");
        // A balance of 10 is below the pearl's 25, so nothing is taken and nothing is given.
        click(END, 11, CONFIRM);
        assertEquals("§cYou cannot afford this.", lastMessage());
        assertEquals(List.of("entity.villager.no 1.0 1.0"), steve.getSounds());
        assertEquals(List.of(), held());
        assertEquals(10.0, host.getMoney(steve));

        host.setMoney(steve, 1000);
        // Thirty-six full stacks of stone fill every slot while the confirm menu stays open, so
        // the next confirm meets a full inventory.
        for (int i = 0; i < 36; i++) steve.getInventory().addItem(new ItemStack(Material.STONE, 64));
        click(CONFIRM);
        assertEquals("§cYour inventory is full.", lastMessage());
        // The money is unchanged, so the room check comes before the withdrawal.
        assertEquals(1000.0, host.getMoney(steve));

        // This is a separate server folder without Vault. The new Steve has no balance set and
        // gets a generic failure.
        start(new File(dir, "no-vault"), false);
        steve.performCommand("shop");
        click(END, 11, CONFIRM);
        assertEquals("§cCould not complete purchase.", lastMessage());
        assertEquals(List.of(), held());
    }

    @Test
    void shardPurchasesReadThePlaceholderAndRunTheWithdrawCommand() {
        host.setShards(steve, 1060);
        steve.performCommand("shop");
        click(SHARD, 11, CONFIRM);
        // The shard shop's totem costs 50, and paying for it means running a console command. The
        // host's handler for that command brings 1060 down to 1010.
        assertEquals(List.of("shards take Steve 50"), consoleRan());
        assertEquals(1010, host.getShards(steve));
        assertEquals(List.of("TOTEM_OF_UNDYING x1"), held());

        host.setShards(steve, 49);
        click(CONFIRM);
        assertEquals("§cYou cannot afford this.", lastMessage());
        // The console list still holds one line, so an unaffordable shard purchase never runs the
        // withdraw command.
        assertEquals(1, consoleRan().size());
        assertEquals(49, host.getShards(steve));
    }

    @Test
    void commandItemChecksPriceTimesQuantityThenPaysAndRunsIt() {
        host.setMoney(steve, 1500);
        steve.performCommand("shop");
        // Slot 16 is the kit command item, and +1 sets the quantity to 2. The price of 1000 × 2 =
        // 2000 is more than 1500.
        click(GEAR, 16, PLUS_1, CONFIRM);
        assertEquals("§cYou cannot afford this.", lastMessage());
        assertEquals(List.of(), consoleRan());

        host.setMoney(steve, 2500);
        click(CONFIRM);
        // A balance of 2500 − 2000 leaves 500. The kit command runs once even for a quantity of 2,
        // and no item is given.
        assertEquals(500.0, host.getMoney(steve));
        assertEquals(List.of("kit starter Steve"), consoleRan());
        assertEquals(List.of(), held());
    }

    @Test
    void reloadAppliesEditedFilesForAdminsOnly() throws IOException {
        edit("shops/end.yml", "&5End Shop", "&5&oVoid Shop");
        edit("config.yml", "SolmeToPremium reloaded.", "All files reread.");
        // Index 1 is the second reload's message, so the edited config already supplies the text
        // sent after that reload.
        assertEquals("§aAll files reread.", Bukkit.getConsoleSender().getMessages().get(1));
        steve.performCommand("shop");
        click(END);
        assertEquals("Void Shop", title());
        // The &o in the edited title turns into italic on the title component.
        assertSame(TextDecoration.State.TRUE, steve.getOpenMenu().getTitle().decoration(TextDecoration.ITALIC));

        steve.performCommand("solmeto reload");
        assertEquals("§cYou do not have permission to do that.", lastMessage());
        steve.getPermissions().add("solmeto.admin");
        steve.performCommand("solmeto reload");
        assertEquals("§aAll files reread.", lastMessage());
    }

    @Test
    void balancePlaceholderAnswersOnlyForPlaceholderShops() {
        host.setShards(steve, 1234);
        // Only the shard shop answers, with the player's 1234 shards. The placeholders for the end
        // shop and the unknown shop are left as written.
        assertEquals("1234 %solmeto_balance_end% %solmeto_balance_nowhere%",
                PlaceholderAPI.setPlaceholders(steve, "%solmeto_balance_shard% %solmeto_balance_end% %solmeto_balance_nowhere%"));
    }

    @Test
    void shopMenusCancelEveryClickAndDragAndIgnoreFastClicks() {
        steve.performCommand("shop");
        Inventory main = steve.getOpenMenu();
        // Dragging inside a shop menu is cancelled too.
        assertTrue(steve.drag().isCancelled());
        // Raw slot 27 + 3 is the player's own inventory below the menu.
        click(30);
        assertSame(main, steve.getOpenMenu());

        // These direct clicks skip the pause. Slot 11 falls within the cooldown of the previous
        // click, so it is cancelled but the End menu stays open.
        assertTrue(steve.click(END).isCancelled());
        Inventory end = steve.getOpenMenu();
        assertTrue(steve.click(11).isCancelled());
        assertSame(end, steve.getOpenMenu());
    }

    // ── Rules ─────────────────────────────────────────────────

    @Test
    void restrictionIsTheMaterialsThenDefaultThenBuiltIn() throws IOException {
        ConfirmMenu menu = plugin.getConfirmMenu();
        assertEquals(new ConfirmMenu.Restriction(1, 1, true), menu.getRestriction("DIAMOND_SWORD"));
        assertEquals(new ConfirmMenu.Restriction(128, 1, false), menu.getRestriction("ENDER_PEARL"));
        edit("confirm-menu.yml", "    DEFAULT:", "    UNUSED:");
        // With DEFAULT renamed, the pearl drops to the built-in limit of 64. So its 128 came from
        // the DEFAULT section, not from an entry of its own.
        assertEquals(new ConfirmMenu.Restriction(64, 1, false), menu.getRestriction("ENDER_PEARL"));
    }

    @Test
    void unknownFastBuyModeFallsBackToConfirm() throws IOException {
        edit("config.yml", "mode: confirm", "mode: sometimes");
        assertSame(ShopClickPolicy.FastBuyMode.CONFIRM, plugin.getClickPolicy().getFastBuyMode());
    }

    @Test
    void malformedSoundsAreSkipped() throws IOException {
        // BUY-SUCCESS has a volume that is not a number, and NO-MONEY lacks a third part. Only
        // OTHER is well formed and plays, with its pitch shown as 2.0.
        Files.writeString(plugin.getDataFolder().toPath().resolve("sounds.yml"),
                "BUY-SUCCESS: \"a.b|loud|1\"\nNO-MONEY: \"a.b|1\"\nOTHER: \"block.chest.open|0.5|2\"\n");
        plugin.getSoundSettings().reload();
        plugin.getSoundSettings().play("BUY-SUCCESS", steve);
        plugin.getSoundSettings().play("NO-MONEY", steve);
        plugin.getSoundSettings().play("OTHER", steve);
        assertEquals(List.of("block.chest.open 0.5 2.0"), steve.getSounds());
    }

    @Test
    void placeholderBalanceKeepsOnlyDigitsAndDots() {
        new PlaceholderExpansion() {
            @Override
            public @NotNull String getIdentifier() { return "wallet"; }

            @Override
            public @NotNull String getAuthor() { return "test"; }

            @Override
            public @NotNull String getVersion() { return "1"; }

            @Override
            public String onPlaceholderRequest(Player player, @NotNull String params) {
                // Any params other than "text" get the answer "none", which contains no digits.
                return params.equals("text") ? "1,234.5 shards" : "none";
            }
        }.register();
        PlaceholderEconomy economy = new PlaceholderEconomy(plugin);
        // From "1,234.5 shards" only the digits and dot are kept, giving "1234.5", which is
        // 1234.5.
        assertEquals(1234.5, economy.getBalance(steve, "%wallet_text%"));
        // The answer "none" keeps no characters, so the balance falls back to 0.0.
        assertEquals(0.0, economy.getBalance(steve, "%wallet_empty%"));
    }
}
