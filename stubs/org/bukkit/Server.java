// Stand-in for the server API: loads the plug-in, keeps players, hands on commands, runs ticks.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.boss.BossBar;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final World world = new World();
    public final CommandSender console = new CommandSender("Console");
    public final List<Player> players = new ArrayList<>();
    public final List<BossBar> bossBars = new ArrayList<>();
    public final List<String> dispatched = new ArrayList<>();
    public final List<BukkitRunnable> tasks = new ArrayList<>();
    public long currentTick;
    private final PluginManager pluginManager = new PluginManager();
    private Set<String> commands;
    private JavaPlugin plugin;

    public Server() { Bukkit.server = this; }

    @SuppressWarnings("unchecked")
    public void load() {
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        commands = ((Map<String, Object>) yml.get("commands")).keySet();
        try {
            plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        plugin.onEnable();
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public List<Player> getOnlinePlayers() { return players; }

    public void join(String name) { players.add(new Player(name, new Location(world, 0, 64, 0))); }

    public void move(Player player, Location to) {
        PlayerMoveEvent event = new PlayerMoveEvent(player, player.getLocation(), to);
        pluginManager.callEvent(event);
        // Cancelling the move has no effect here; Bukkit would keep the player where the move
        // started.
        player.teleport(event.getTo());
    }

    public void quit(Player player) {
        // The quit event names no player, unlike Bukkit's, which carries the leaving player.
        pluginManager.callEvent(new PlayerQuitEvent());
        players.remove(player);
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        if (commands.contains(words[0])) {
            return plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
        }
        System.out.println("[Server] " + line);
        // Undeclared commands are only printed and recorded, where Bukkit would run them.
        return dispatched.add(line);
    }

    public void tick() {
        currentTick++;
        players.forEach(p -> {
            p.effects.replaceAll((type, ticks) -> ticks - 1);
            p.effects.values().removeIf(ticks -> ticks <= 0);
        });
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            if (!tasks.contains(task) || task.nextRun != currentTick) continue;
            if (task.period > 0) task.nextRun += task.period; else tasks.remove(task);
            task.run();
        }
    }
}
