/*
 * Answers the lives command by reading the calling player's stored life count from the plugin
 * config and sending it back. Console senders are turned away because counts are kept per player
 * UUID.
 */
package me.torvevio.life;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class LivesCheckCommand implements CommandExecutor {
    private OneLife oneLife;

    public LivesCheckCommand(OneLife oneLife) {
        this.oneLife = oneLife;
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "The console doesn't have lives.. use this in game.");
            return true;
        }
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (player.hasPermission("1l.lives") && command.getName().equalsIgnoreCase("lives")) {
                // Keyed by the player's UUID; a player with no stored entry reads as 0 here.
                int lives = oneLife.getConfig().getInt("UUID." + player.getUniqueId() + ".Lives");
                player.sendMessage(ChatColor.AQUA + "You have " + lives + ChatColor.AQUA + " lives left.");
                return true;
            }
        }
        // Reached when the permission or command name check fails; false tells Bukkit the command
        // was not handled.
        return false;
    }
}
