// Stand-in for Bukkit's Bukkit class.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    private static Server server;

    /**
     * Allows resetting, unlike Bukkit, which throws.
     */
    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static int broadcastMessage(String message) {
        return server.broadcastMessage(message);
    }
}
