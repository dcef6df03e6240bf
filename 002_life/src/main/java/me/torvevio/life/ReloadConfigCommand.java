/*
 * Handles /1lr by re-reading config.yml through the plugin's reloadConfig. Console senders are
 * turned away. Players need the 1l.* permission.
 */
package me.torvevio.life;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ReloadConfigCommand implements CommandExecutor {

    private OneLife oneLife;

    public ReloadConfigCommand(OneLife oneLife){
        this.oneLife = oneLife;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(!(sender instanceof Player)){
            sender.sendMessage(ChatColor.RED + "Please reload the config in game.");

            return true;
        }

        Player player = (Player) sender;

        // The name check keeps this executor from acting if it is bound to another command.
        if(command.getName().equalsIgnoreCase("1lr") && player.hasPermission("1l.*")){
            player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME, 1.0F, 1.0F);
            player.sendMessage(ChatColor.GREEN + "1Life Config reloaded!");

            oneLife.reloadConfig();

            return true;
        }
        if(!player.hasPermission("1l.*")){
            player.sendMessage(ChatColor.RED + "Error you don't have permission to do that!");
        }

        // Returning false makes Bukkit send the command's usage text, so a player without
        // permission sees it after the error.
        return false;
    }
}
