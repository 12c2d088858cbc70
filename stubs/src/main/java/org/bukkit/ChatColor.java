// Stand-in for Paper's ChatColor: only the colour-code translation that the plug-in calls.
package org.bukkit;

/**
 * Minecraft's legacy chat colour codes.
 */
public final class ChatColor {

    public static final char COLOR_CHAR = '\u00A7';
    /**
     * Lacks X, which Paper's ChatColor also translates.
     */
    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";

    private ChatColor() {}

    /**
     * Turns each altChar followed by a colour or format code into the section sign that clients read.
     */
    public static String translateAlternateColorCodes(char altChar, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altChar && CODES.indexOf(chars[i + 1]) >= 0) {
                chars[i] = COLOR_CHAR;
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }
}
