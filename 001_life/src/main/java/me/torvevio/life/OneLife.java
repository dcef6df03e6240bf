/*
 * Enforces a limited-lives rule, keeping each player's remaining lives in the plugin config under
 * UUID.<uuid>.Lives and saving after every change. A first join gives one life and each death
 * lowers the count. The respawn that follows reads the lowered value and switches players who are
 * out of lives to spectator. The DeathMessage and JoinMessage config flags gate the titles and
 * broadcasts.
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
        getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "[1Life]:" + ChatColor.GREEN + " 1Life Started Successfully!");
        getConfig().options().copyDefaults();
        // Writes the bundled config only when none exists on disk; reloadConfig then loads it.
        saveDefaultConfig();
        reloadConfig();
        // Without this registration none of the three handlers below would receive events.
        Bukkit.getPluginManager().registerEvents(this, this);
        getCommand("1l").setExecutor(new HelpCommand());
        getCommand("1lr").setExecutor(new ReloadConfigCommand(this));
        getCommand("lives").setExecutor(new LivesCheckCommand(this));
    }

    @EventHandler
    public void onRespawn(PlayerRespawnEvent e) {
        Player player = e.getPlayer();
        // onDeath has already stored the decremented count, so one remaining life before death
        // reads as 0 here, and a death with no lives left reads below 0.
        int lives = getConfig().getInt("UUID." + player.getUniqueId() + ".Lives");
        if (lives <= 0) {
            player.setGameMode(GameMode.SPECTATOR);
            if (!getConfig().contains("DeathMessage") || getConfig().getBoolean("DeathMessage")) {
                player.sendTitle(ChatColor.RED + "You're Dead", ChatColor.RED + "You can now only spectate");
            }
        }
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();
        int lives = this.getConfig().getInt("UUID." + player.getUniqueId() + ".Lives");
        this.getConfig().set("UUID." + player.getUniqueId() + ".Lives", lives - 1);
        this.saveConfig();

        // A stored 0 before this death means the player had no lives left, so play ends at once.
        if (lives == 0) {
            player.setGameMode(GameMode.SPECTATOR);
        }

        // Last life. For example, a new player with 1 dies, 0 is stored, and this branch runs;
        // onRespawn then reads 0. Unlike onRespawn, a missing DeathMessage key means no broadcast
        // here.
        if (lives == 1) {
            if (getConfig().contains("DeathMessage") && getConfig().getBoolean("DeathMessage")) {
                Bukkit.broadcastMessage(ChatColor.YELLOW + player.getName() + ChatColor.RED + " Has died");
                event.setDeathMessage(ChatColor.RED + "" + ChatColor.BOLD + "You're out of lives! You can only spectate!'");
            }
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();

        if (player.getGameMode().equals(GameMode.SPECTATOR)) {
            player.sendTitle(ChatColor.RED + "You are dead", ChatColor.RED + "You can only spectate now");
        }

        // Set and saved before the read below, so a first join greets the player with 1 life; a
        // returning player with no entry reads 0.
        if (!player.hasPlayedBefore()) {
            this.getConfig().set("UUID." + player.getUniqueId() + ".Lives", 1);
            this.saveConfig();
        }

        int lives = this.getConfig().getInt("UUID." + player.getUniqueId() + ".Lives");
        // The spectator title above ignores this flag; the greeting needs the flag absent or true
        // and the player in survival mode.
        if (!getConfig().contains("JoinMessage") || getConfig().getBoolean("JoinMessage")) {
            if (player.getGameMode().equals(GameMode.SURVIVAL)) {
                player.playSound(player.getLocation(), Sound.ENTITY_WITHER_SPAWN, 1, 0);
                player.sendTitle(ChatColor.WHITE + player.getName(), ChatColor.RED + "You have " + lives + ChatColor.RED + " Lives Left don't die!");
            }
        }
    }

    @Override
    public void onDisable() {
        getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "[1Life]:" + ChatColor.RED + " 1Life Shutting Down...");

    }
}
