/*
 * Converts ampersand colour-coded strings to legacy section-sign text or to Adventure components,
 * and maps null to an empty result.
 */
package com.solmeto.util;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.TextDecoration;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.ChatColor;

public final class Text {
    private static final LegacyComponentSerializer SER = LegacyComponentSerializer.legacyAmpersand();
    public static String c(String s){ return s==null? "" : ChatColor.translateAlternateColorCodes('&', s); }
    public static Component comp(String s){
        if (s == null) return Component.empty();
        // Italic is turned off only where the parsed text leaves it unset, so an explicit &o still
        // applies.
        return SER.deserialize(s).decorationIfAbsent(TextDecoration.ITALIC, TextDecoration.State.FALSE);
    }
    private Text() {}
}
