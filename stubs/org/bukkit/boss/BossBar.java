// Stand-in for the server API.
package org.bukkit.boss;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class BossBar {
    public final List<Player> players = new ArrayList<>();
    private String title;
    private double progress = 1;

    public BossBar(String title) {
        this.title = title;
        // Each bar records itself on the server, which Bukkit's bars do not do.
        Bukkit.getServer().bossBars.add(this);
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public double getProgress() { return progress; }
    public void setProgress(double progress) { this.progress = progress; }

    public void addPlayer(Player player) { players.add(player); }
    public void removeAll() { players.clear(); }
}
