// Stand-in for Bukkit's FileConfigurationOptions.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    private boolean copyDefaults;

    /**
     * Always false in this stub, unlike Bukkit, where it can be set true.
     */
    public boolean copyDefaults() {
        return copyDefaults;
    }
}
