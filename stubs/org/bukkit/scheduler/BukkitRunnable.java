// Stand-in for the server API: a task that Server.tick() runs.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    public long nextRun;
    public long period;

    public void runTaskLater(JavaPlugin plugin, long delay) { runTaskTimer(plugin, delay, 0); }

    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        Server server = plugin.getServer();
        nextRun = server.currentTick + Math.max(1, delay);
        this.period = period;
        server.tasks.add(this);
    }

    /**
     * Cancelling an unscheduled task does nothing here, while Bukkit throws.
     */
    public void cancel() { Bukkit.getServer().tasks.remove(this); }
}
