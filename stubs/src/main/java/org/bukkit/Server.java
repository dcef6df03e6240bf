// Stand-in for Bukkit's Server.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;

public interface Server {
    ConsoleCommandSender getConsoleSender();

    PluginManager getPluginManager();

    PluginCommand getPluginCommand(String name);

    int broadcastMessage(String message);
}
