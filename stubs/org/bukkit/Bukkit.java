// Stand-in for the server API.
package org.bukkit;

import java.util.List;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }
    public static ScoreboardManager getScoreboardManager() { return new ScoreboardManager(); }
    public static CommandSender getConsoleSender() { return server.console; }
    public static List<Player> getOnlinePlayers() { return server.players; }

    /**
     * Color and style are ignored, unlike Bukkit, which shows the bar with them.
     */
    public static BossBar createBossBar(String title, BarColor color, BarStyle style) { return new BossBar(title); }
}
