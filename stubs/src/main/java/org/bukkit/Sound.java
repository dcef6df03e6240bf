// Stand-in for Bukkit's Sound.
package org.bukkit;

public enum Sound {
    ENTITY_WITHER_SPAWN, BLOCK_NOTE_BLOCK_CHIME
}
