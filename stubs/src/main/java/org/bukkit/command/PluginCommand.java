// Stand-in for Bukkit's PluginCommand.
package org.bukkit.command;

public final class PluginCommand extends Command {
    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String name, String usage) {
        super(name);
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        // No permission test precedes the executor, unlike Bukkit.
        if (executor.onCommand(sender, this, commandLabel, args)) {
            return true;
        }
        sender.sendMessage(usage.replace("<command>", commandLabel));
        return false;
    }
}
