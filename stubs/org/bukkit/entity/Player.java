// Stand-in for the server API: a player, who keeps what it is sent.
package org.bukkit.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends CommandSender {
    public final Map<PotionEffectType, Integer> effects = new LinkedHashMap<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = 20;
    private double maxHealth = 20;
    private Scoreboard scoreboard = new Scoreboard();

    public Player(String name, Location location) {
        super(name);
        this.location = location;
    }

    public Server getServer() { return Bukkit.getServer(); }
    public Location getLocation() { return location; }
    public World getWorld() { return location.getWorld(); }
    public void teleport(Location to) { location = to; }
    public GameMode getGameMode() { return gameMode; }
    public void setGameMode(GameMode mode) { gameMode = mode; }
    public PlayerInventory getInventory() { return inventory; }
    public Scoreboard getScoreboard() { return scoreboard; }
    public void setScoreboard(Scoreboard board) { scoreboard = board; }
    public double getHealth() { return health; }
    public double getMaxHealth() { return maxHealth; }

    public void setHealth(double newHealth) {
        if (newHealth < 0 || newHealth > maxHealth) throw new IllegalArgumentException("Health must be between 0 and " + maxHealth);
        health = newHealth;
    }

    public void setMaxHealth(double max) {
        maxHealth = max;
        health = Math.min(health, max);
    }

    public void resetMaxHealth() { setMaxHealth(20); }

    /**
     * Only type and duration are kept. The amplifier is dropped, unlike in Bukkit.
     */
    public void addPotionEffect(PotionEffect effect) { effects.put(effect.getType(), effect.getDuration()); }
    public void removePotionEffect(PotionEffectType type) { effects.remove(type); }
    public boolean hasPotionEffect(PotionEffectType type) { return effects.containsKey(type); }

    /**
     * Titles arrive as one chat message, where Bukkit shows them on screen for the given times.
     */
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) { sendMessage(title + " / " + subtitle); }
}
