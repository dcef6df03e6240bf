// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
    AQUA, GREEN, RED, YELLOW, WHITE, BOLD;

    // The section sign and the colour's code character, as chat shows it.
    @Override
    public String toString() {
        return "\u00a7" + "baecfl".charAt(ordinal());
    }
}
