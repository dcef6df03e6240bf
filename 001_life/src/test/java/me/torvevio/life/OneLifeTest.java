package me.torvevio.life;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;

class OneLifeTest {
    @TempDir
    File folder;
    StandInServer server;
    Path config;

    @BeforeEach
    void start() throws Exception {
        server = new StandInServer(folder);
        server.load(new File("target/classes"));
        // With no lines, handle returns only what onEnable printed.
        assertEquals("[1Life]: 1Life Started Successfully!\n", server.handle());
        config = new File(folder, "plugins/1Life/config.yml").toPath();
    }

    @Test
    void startWritesTheDefaultConfig() throws Exception {
        assertEquals("DeathMessage: true\nJoinMessage: true\n", Files.readString(config));
        assertEquals("[1Life]: 1Life Shutting Down...\n", server.handle("stop"));
    }

    @Test
    void joinStoresOneLifeAndComingBackKeepsTheCount() throws Exception {
        assertEquals("[Al sound] ENTITY_WITHER_SPAWN\n[Al title] Al | You have 1 Lives Left don't die!\n", server.handle("join Al"));
        // Lives are kept in the config file itself, in a section under the player's id.
        assertTrue(Files.readString(config).contains("26dcee5c-0987-3dd0-836f-8add3c500050:\n    Lives: 1"));
        server.handle("kill Al");
        // Killed but not yet respawned, Al still gets the welcome, now with 0 lives.
        assertTrue(server.handle("join Al").endsWith("You have 0 Lives Left don't die!\n"));
        server.handle("respawn Al");
        assertEquals("[Al title] You are dead | You can only spectate now\n", server.handle("join Al"));
    }

    @Test
    void deathOnTheLastLifeSavesZeroAndMakesASpectator() throws Exception {
        server.handle("join Al");
        assertEquals("[all] Al Has died\n[all] You're out of lives! You can only spectate!'\n[Al gamemode] SPECTATOR\n"
                + "[Al title] You're Dead | You can now only spectate\n", server.handle("kill Al", "respawn Al"));
        assertTrue(Files.readString(config).contains("Lives: 0"));
        // Bo never joined, so no count was stored for him, yet dying still ends in spectating.
        assertTrue(server.handle("kill Bo", "respawn Bo").endsWith("[Bo title] You're Dead | You can now only spectate\n"));
    }

    @Test
    void livesShowsTheCountThatOneLrReloads() throws Exception {
        assertTrue(server.handle("join Al", "op Op", "Al /lives").endsWith("[Al] You have 1 lives left.\n"));
        assertTrue(server.handle("Op /1l").startsWith("[Op] 1Life Commands:\n"));
        // The file is edited on disk, and nothing changes in game until /1lr reloads it.
        Files.writeString(config, Files.readString(config).replace("Lives: 1", "Lives: 3").replace("JoinMessage: true", "JoinMessage: false"));
        assertTrue(server.handle("Op /1lr", "Al /lives").endsWith("[Al] You have 3 lives left.\n"));
        assertEquals("", server.handle("join Al"));
        // With no player name, the line runs as the console.
        assertEquals("The console doesn't have lives.. use this in game.\n", server.handle("lives"));
    }
}
