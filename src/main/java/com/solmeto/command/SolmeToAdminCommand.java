package com.solmeto.command;

import com.solmeto.SolmeToPremium;
import com.solmeto.util.Text;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Handles /solmeto reload for holders of solmeto.admin: rereads every file without a restart.
 */
public class SolmeToAdminCommand implements CommandExecutor {

    private final SolmeToPremium plugin;

    public SolmeToAdminCommand(SolmeToPremium plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Checked before the arguments, so a sender without solmeto.admin never sees the usage
        // line.
        if (!sender.hasPermission("solmeto.admin")) {
            sender.sendMessage(plugin.getConfigManager().msg("no-permission"));
            return true;
        }
        // Exactly one argument, reload in any letter case; the usage line names the label the
        // sender typed.
        if (args.length != 1 || !args[0].equalsIgnoreCase("reload")) {
            sender.sendMessage(Text.c("&cUsage: /" + label + " reload"));
            return true;
        }
        // Config first, so the messages and click policy below already come from the new file.
        plugin.getConfigManager().reload();
        plugin.getShopRegistry().reload();
        plugin.getConfirmMenu().reload();
        plugin.getSoundSettings().reload();
        // Read after the reload, so an edited reloaded message shows at once.
        sender.sendMessage(plugin.getConfigManager().msg("reloaded"));
        return true;
    }
}
