/*
 * Runs a one-life rule: a player who dies is switched to spectator mode, so they respawn unable to
 * play, and titles and broadcasts tell them and others. The plugin registers itself as the
 * listener for death, respawn and join events, and wires two command executors. The DeathMessage
 * and JoinMessage config keys are read on every event, so a reload takes effect at once. A missing
 * key counts as enabled.
 */
package me.torvevio.life;

import me.torvevio.life.config.HelpCommand;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class OneLife extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {

        this.getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "[1Life]:" + ChatColor.GREEN + " 1Life Started Successfully!");

        //configuration setup

        this.getConfig().options().copyDefaults();
        // Writes the bundled config.yml only when no file exists yet; reloadConfig then reads the
        // file from disk so getConfig returns the saved values.
        this.saveDefaultConfig();
        this.reloadConfig();

        // Without this registration none of the three handlers below would ever be called.
        Bukkit.getPluginManager().registerEvents(this, this);

        // getCommand returns null for a name not declared in the plugin description, so both "1l"
        // and "1lr" must be listed there.
        this.getCommand("1l").setExecutor(new HelpCommand());
        this.getCommand("1lr").setExecutor(new ReloadConfigCommand(this));

    }

    //Respawn
    @EventHandler
    public void onRespawn(PlayerRespawnEvent e) {
        Player player = e.getPlayer();

        // Only an explicit false hides the title, because a missing key short-circuits to true.
        // The respawn title is switched by the DeathMessage key, not a key of its own.
        if (!this.getConfig().contains("DeathMessage") || this.getConfig().getBoolean("DeathMessage")) {
            player.sendTitle(ChatColor.RED + "You're Dead", ChatColor.RED + "You can now only spectate");
        }
    }

    //Death Message
    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();
        // Set before any config check, so the spectator switch happens even when messages are off.
        player.setGameMode(GameMode.SPECTATOR);

        if (!this.getConfig().contains("DeathMessage") || this.getConfig().getBoolean("DeathMessage")) {
            Bukkit.broadcastMessage(ChatColor.YELLOW + player.getName() + ChatColor.RED + " Has died");
            // Replaces the server's own death message, so with messages on everyone sees both this
            // text and the broadcast above.
            event.setDeathMessage(ChatColor.RED + "You died! You can now only spectate.");
        }
    }

    //Join Message
    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();

        // A player still in spectator mode keeps getting this title on every join.
        if (player.getGameMode().equals(GameMode.SPECTATOR)) {
            player.sendTitle(ChatColor.RED + "You are dead", ChatColor.RED + "You can only spectate now...");
        }

        // The welcome goes only to players in survival mode; creative and adventure players get
        // nothing.
        if ((!this.getConfig().contains("JoinMessage") || this.getConfig().getBoolean("JoinMessage")) && player.getGameMode().equals(GameMode.SURVIVAL)) {
            player.playSound(player.getLocation(), Sound.ENTITY_WITHER_SPAWN, 1.0F, 0.0F);
            player.sendTitle(ChatColor.WHITE + player.getName(), ChatColor.RED + "You have 1 life don't die...");
        }
    }

    @Override
    public void onDisable() {
        this.getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "[1Life]:" + ChatColor.RED + " 1Life Shutting Down...");
    }
}
