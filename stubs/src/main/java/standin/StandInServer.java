// Stand-in for a Bukkit server, not a real one: plays the players' part from console lines.
package standin;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, ConsoleCommandSender {
    private final File folder;
    private final StringBuilder out = new StringBuilder();
    private final FileConfiguration players = new FileConfiguration();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Map<String, Object>> permissions = new HashMap<>();
    private final Map<Method, Listener> handlers = new HashMap<>();

    public StandInServer(File folder) {
        this.folder = folder;
        players.load(new File(folder, "players.yml"));
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."));
        for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
            server.load(jar);
        }
        Scanner console = new Scanner(System.in);
        System.out.print(server.handle());
        for (String line = ""; !line.equals("stop"); System.out.print(server.handle(line))) {
            line = console.hasNextLine() ? console.nextLine() : "stop";
        }
    }

    public void load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        ((Map<String, Map<String, String>>) description.get("commands"))
                .forEach((name, command) -> commands.put(name, new PluginCommand(name, command.get("usage"))));
        permissions.putAll((Map<String, Map<String, Object>>) description.getOrDefault("permissions", Map.of()));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.get("name")));
        plugins.add(plugin);
        plugin.onEnable();
    }

    /** Does what each console line says; gives back what was shown since the last call. */
    public String handle(String... lines) throws ReflectiveOperationException {
        for (String line : lines) {
            act(line);
        }
        String shown = out.toString();
        out.setLength(0);
        return shown;
    }

    private void act(String line) throws ReflectiveOperationException {
        String[] words = line.split(" ");
        String name = words.length > 1 ? words[1] : "";
        // A new Player object is made for each line, and game mode, op and played flags live in
        // the players map instead.
        OnlinePlayer player = new OnlinePlayer(name);
        switch (name.startsWith("/") ? "/" : words[0]) {
            case "/" -> dispatch(new OnlinePlayer(words[0]), line.substring(line.indexOf('/') + 1).split(" "));
            case "join" -> {
                fire(new PlayerJoinEvent(player));
                players.set(name + ".played", true);
            }
            case "kill" -> {
                PlayerDeathEvent event = new PlayerDeathEvent(player, name + " died");
                fire(event);
                broadcastMessage(event.getDeathMessage());
            }
            case "respawn" -> fire(new PlayerRespawnEvent(player));
            case "op" -> players.set(name + ".op", true);
            case "stop" -> {
                plugins.forEach(JavaPlugin::onDisable);
                players.save(new File(folder, "players.yml"));
            }
            default -> dispatch(this, words);
        }
    }

    private void dispatch(CommandSender sender, String[] words) {
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private void fire(Object event) throws ReflectiveOperationException {
        for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
            // Handlers run in HashMap order, without the priorities and cancellation checks Bukkit
            // applies.
            if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
                handler.getKey().invoke(handler.getValue(), event);
            }
        }
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned, while Bukkit also registers non-public handler methods.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.put(method, listener);
            }
        }
    }

    public ConsoleCommandSender getConsoleSender() {
        return this;
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public int broadcastMessage(String message) {
        sendMessage("[all] " + message);
        // Always 1, where Bukkit returns how many received the message.
        return 1;
    }

    public void sendMessage(String message) {
        // Section-sign colour codes are removed from all output, players' lines included.
        out.append(message.replaceAll("\u00a7.", "")).append('\n');
    }

    public boolean hasPermission(String name) {
        return true;
    }

    private class OnlinePlayer implements Player {
        private final String name;

        OnlinePlayer(String name) {
            this.name = name;
        }

        public UUID getUniqueId() {
            return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(UTF_8));
        }

        public String getName() {
            return name;
        }

        public void sendMessage(String message) {
            show("", message);
        }

        private void show(String kind, String text) {
            StandInServer.this.sendMessage("[" + name + kind + "] " + text);
        }

        public boolean hasPermission(String permission) {
            // Ops pass every check here, and only a default of true admits anyone else. Bukkit
            // withholds default-false permissions from ops and grants not-op ones to non-ops.
            return players.getBoolean(name + ".op") || permissions.getOrDefault(permission, Map.of()).get("default") == Boolean.TRUE;
        }

        public void sendTitle(String title, String subtitle) {
            show(" title", title + " | " + subtitle);
        }

        public void playSound(Location location, Sound sound, float volume, float pitch) {
            show(" sound", sound.name());
        }

        public Location getLocation() {
            return new Location();
        }

        public GameMode getGameMode() {
            Object mode = players.get(name + ".mode");
            return mode == null ? GameMode.SURVIVAL : GameMode.valueOf((String) mode);
        }

        public void setGameMode(GameMode mode) {
            players.set(name + ".mode", mode.name());
            show(" gamemode", mode.name());
        }

        public boolean hasPlayedBefore() {
            return players.getBoolean(name + ".played");
        }
    }
}
