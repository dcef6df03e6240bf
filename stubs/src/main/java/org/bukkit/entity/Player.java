// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.*;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
    UUID getUniqueId();

    String getName();

    void sendTitle(String title, String subtitle);

    void playSound(Location location, Sound sound, float volume, float pitch);

    Location getLocation();

    GameMode getGameMode();

    void setGameMode(GameMode mode);

    boolean hasPlayedBefore();
}
