package me.torvevio.life;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;

class OneLifeTest {
    @TempDir
    File folder;
    StandInServer server;

    @BeforeEach
    void start() throws Exception {
        server = new StandInServer(folder);
        server.load(new File("target/classes"));
        assertEquals("[1Life]: 1Life Started Successfully!\n", server.handle());
    }

    @Test
    void joinWelcomesTheLivingAndTellsTheDead() throws Exception {
        assertEquals("[Bob sound] ENTITY_WITHER_SPAWN\n[Bob title] Bob | You have 1 life don't die...\n", server.handle("join Bob"));
        server.handle("kill Bob");
        // After a kill, the same name is greeted as dead, with no respawn needed.
        assertEquals("[Bob title] You are dead | You can only spectate now...\n", server.handle("join Bob"));
    }

    @Test
    void deathMakesASpectator() throws Exception {
        // The game mode line comes before the death broadcasts, so the switch happens during the
        // kill, not the respawn.
        assertEquals("[Bob gamemode] SPECTATOR\n[all] Bob Has died\n[all] You died! You can now only spectate.\n"
                + "[Bob title] You're Dead | You can now only spectate\n", server.handle("kill Bob", "respawn Bob"));
    }

    @Test
    void operatorReadsTheHelpAndReloadsTheConfig() throws Exception {
        assertTrue(server.handle("op Op", "Op /1l").startsWith("[Op] 1Life Commands:\n"));
        // Replaces the whole config, so JoinMessage is absent afterwards.
        Files.writeString(new File(folder, "plugins/1Life/config.yml").toPath(), "DeathMessage: false\n");
        assertEquals("[Op sound] BLOCK_NOTE_BLOCK_CHIME\n[Op] 1Life Config reloaded!\n", server.handle("Op /1lr"));
        assertEquals("[Bob gamemode] SPECTATOR\n[all] Bob died\n", server.handle("kill Bob", "respawn Bob"));
    }

    @Test
    void commandsRefuseOtherPlayersAndTheConsole() throws Exception {
        // Bob is not an op, so both commands refuse him and then show their usage. The console
        // gets its own refusals, with no name prefix.
        assertEquals("[Bob] Error: You don't have permission to use that command\n[Bob] /1l\n"
                + "[Bob] Error you don't have permission to do that!\n[Bob] /1lr\n"
                + "This can only be used in game\nPlease reload the config in game.\n", server.handle("Bob /1l", "Bob /1lr", "1l", "1lr"));
    }
}
