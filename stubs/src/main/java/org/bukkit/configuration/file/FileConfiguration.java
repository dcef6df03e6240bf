// Stand-in for Bukkit's FileConfiguration: YAML settings found by dotted paths.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final FileConfigurationOptions options = new FileConfigurationOptions();
    private Map<String, Object> root = new LinkedHashMap<>();

    public FileConfigurationOptions options() {
        return options;
    }

    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    public int getInt(String path) {
        return get(path) instanceof Number number ? number.intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) {
            section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        }
        section.put(keys[keys.length - 1], value);
    }

    public void load(InputStream in) {
        root = new Yaml().load(in);
    }

    public void load(File file) {
        try {
            // A missing file keeps the current values, while Bukkit's load throws
            // FileNotFoundException.
            root = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : root;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save(File file) {
        try {
            // Unlike Bukkit, this does not create parent folders.
            Files.writeString(file.toPath(), new Yaml().dumpAsMap(root));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
