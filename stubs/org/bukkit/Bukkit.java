// Stand-in for the server API: static access to the running Server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    private static Server server;

    public static Server getServer() { return server; }
    public static void setServer(Server newServer) { server = newServer; }
    public static ScoreboardManager getScoreboardManager() { return new ScoreboardManager(); }
    public static CommandSender getConsoleSender() { return server.console; }
    public static Collection<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }

    public static BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) { return new BossBar(title); }
}
