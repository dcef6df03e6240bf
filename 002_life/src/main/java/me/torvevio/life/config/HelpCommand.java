/*
 * Handles /1l by printing the list of plugin commands to a player who has the 1l.* permission.
 * Console senders get a refusal. Any other case falls through to a false return, which shows the
 * usage text.
 */
package me.torvevio.life.config;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HelpCommand implements CommandExecutor {

    //Lists the plugin's commands
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(!(sender instanceof Player)){
            sender.sendMessage(ChatColor.RED + "This can only be used in game");

            return true;
        }

        Player player = (Player) sender;

        // Both the command name and the permission must match, or no list is sent.
        if(command.getName().equalsIgnoreCase("1l") && player.hasPermission("1l.*")){
            player.sendMessage(ChatColor.YELLOW + "1Life Commands:");
            player.sendMessage(ChatColor.YELLOW + "=================");
            player.sendMessage(ChatColor.AQUA + "/1l: Lists help commands");
            player.sendMessage(ChatColor.AQUA + "/1lr: Reloads config file");

            return true;
        }
        // An in-game sender without the permission gets this error and then the usage text from
        // the false return.
        if(!player.hasPermission("1l.*")){
            player.sendMessage(ChatColor.RED + "Error: You don't have permission to use that command");
        }

        return false;
    }
}
