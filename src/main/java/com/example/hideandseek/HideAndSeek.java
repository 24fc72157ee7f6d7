/*
 * Runs a round-based hide-and-seek game on a Bukkit server, driven by the /sk command and by event
 * handlers registered on this same plugin instance. The game area must be set first; starting a
 * round then shuffles all online players into hunters and hiders, teleports them to the center,
 * and starts a once-per-second countdown. The isHunter map and the two scoreboard teams are shared
 * state: combat, movement and capture handlers read and update them together. A round ends when
 * the timer runs out, when the last hider is caught, when any player quits, or by command, and
 * each ending pays out credits.
 */
package com.example.hideandseek;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.WorldBorder;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class HideAndSeek extends JavaPlugin implements Listener {

    private Location gameCenter;
    private WorldBorder worldBorder;
    private boolean gameRunning = false;
    /**
     * Counted in seconds, because the timer task runs every 20 ticks (one second at the normal
     * tick rate).
     */
    private int gameTime = 240; // 4 dakika
    private BossBar bossBar;
    /**
     * Credits are kept only in this map and are keyed by player name, as the teams are.
     */
    private HashMap<String, Integer> credits = new HashMap<>();
    /**
     * Keyed by the Player object; a player missing from it is treated as a hunter in most checks,
     * through getOrDefault with true.
     */
    private HashMap<Player, Boolean> isHunter = new HashMap<>();
    /**
     * Time of each hunter's last accepted hit, in milliseconds, used for the 5-second cooldown in
     * onEntityDamage.
     */
    private HashMap<Player, Long> lastHitTime = new HashMap<>();
    private Scoreboard scoreboard;
    private Team huntersTeam;
    private Team hidersTeam;

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
        // The teams must exist before any command runs, because assignTeams and updateScoreboard
        // use them.
        setupScoreboard();
    }

    private void setupScoreboard() {
        scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
        huntersTeam = scoreboard.registerNewTeam("hunters");
        huntersTeam.setColor(ChatColor.RED);
        hidersTeam = scoreboard.registerNewTeam("hiders");
        hidersTeam.setColor(ChatColor.GREEN);
        // Hiders' name tags are hidden so hunters can't spot them through the name above their
        // heads.
        hidersTeam.setOption(Team.Option.NAME_TAG_VISIBILITY, Team.OptionStatus.NEVER);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Non-player senders are refused, because every subcommand uses the sender's location or
        // name.
        if (!(sender instanceof Player player)) {
            sender.sendMessage(ChatColor.RED + "Bu komutu sadece oyuncular kullanabilir!");
            return true;
        }

        if (cmd.getName().equalsIgnoreCase("sk")) {
            if (args.length == 0) {
                return sendHelp(player);
            }

            // Subcommands are matched after lowercasing, so "BASLAT" and "baslat" both start a
            // round; unknown words show the help.
            switch (args[0].toLowerCase()) {
                case "ayarla":
                    return setGameArea(player);
                case "baslat":
                    return startGame(player);
                case "durdur":
                    return stopGame(player);
                case "kredi":
                    return showCredits(player);
                default:
                    return sendHelp(player);
            }
        }
        // Only reached for command names other than "sk", so Bukkit then shows that command's
        // usage.
        return false;
    }

    private boolean sendHelp(Player player) {
        player.sendMessage(ChatColor.GOLD + "⚜️ HideAndSeek Komutları ⚜️");
        player.sendMessage(ChatColor.YELLOW + "/sk ayarla - Oyun alanını ayarla");
        player.sendMessage(ChatColor.YELLOW + "/sk baslat - Oyunu başlat");
        player.sendMessage(ChatColor.YELLOW + "/sk durdur - Oyunu durdur");
        player.sendMessage(ChatColor.YELLOW + "/sk kredi - Kredilerini gör");
        return true;
    }

    private boolean setGameArea(Player player) {
        if (gameRunning) {
            player.sendMessage(ChatColor.RED + "Oyun devam ederken ayar yapılamaz!");
            return true;
        }
        // The stored center is also the teleport target for every player when a round starts.
        gameCenter = player.getLocation();
        worldBorder = player.getWorld().getWorldBorder();
        worldBorder.setCenter(gameCenter);
        // The size is the border's side length, so 32 leaves 16 blocks on each side of the center.
        worldBorder.setSize(32);
        worldBorder.setWarningDistance(0); // Kırmızı alan uyarısını kaldır
        player.sendMessage(ChatColor.GREEN + "Oyun alanı ayarlandı! Merkez: " + 
            gameCenter.getBlockX() + ", " + gameCenter.getBlockY() + ", " + gameCenter.getBlockZ());
        return true;
    }

    private boolean startGame(Player player) {
        if (gameRunning) {
            player.sendMessage(ChatColor.RED + "Oyun zaten devam ediyor!");
            return true;
        }
        if (gameCenter == null) {
            player.sendMessage(ChatColor.RED + "Önce oyun alanını ayarlayın (/sk ayarla)");
            return true;
        }

        List<Player> players = new ArrayList<>(getServer().getOnlinePlayers());
        // One hunter and at least one hider are needed; calculateHunterCount never returns less
        // than 1.
        if (players.size() < 2) {
            player.sendMessage(ChatColor.RED + "En az 2 oyuncu gereklidir!");
            return true;
        }

        gameRunning = true;
        // Must run before the loop below, which reads isHunter for every player in this same list;
        // that is why the get can be unboxed without a null check.
        assignTeams(players);
        
        // Oyuncuları ışınla ve özel özellikleri uygula
        for (Player p : players) {
            p.teleport(gameCenter);
            p.setGameMode(GameMode.ADVENTURE);
            p.setHealth(20);
            p.getInventory().clear();
            
            if (isHunter.get(p)) {
                setupHunter(p);
            } else {
                setupHider(p);
            }
        }

        startGameTimer();
        updateScoreboard();
        broadcastMessage(ChatColor.GOLD + "⚜️ HideAndSeek başladı! ⚜️");
        return true;
    }

    private void setupHunter(Player hunter) {
        hunter.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 600, 1)); // 30 saniye
        // Amplifier 255 combined with onPlayerMove keeps the hunter frozen in place while this
        // effect lasts, 600 ticks or 30 seconds.
        hunter.addPotionEffect(new PotionEffect(PotionEffectType.SLOWNESS, 600, 255));
        
        new BukkitRunnable() {
            @Override
            public void run() {
                // The delayed task rechecks state, so a hunter gets no stick if the round has
                // ended or the player is no longer a hunter by then.
                if (gameRunning && isHunter.get(hunter)) {
                    giveHunterItems(hunter);
                    hunter.sendTitle(ChatColor.RED + "AVCILAR SERBEST!", 
                        ChatColor.YELLOW + "Saklananları bulun!", 10, 70, 20);
                }
            }
        }.runTaskLater(this, 600); // 30 saniye sonra
    }

    private void setupHider(Player hider) {
        // Oyuncuyu küçült (0.6x boyutunda)
        setPlayerScale(hider, 0.6f);
        
        // Zıplama ve koşma yeteneği
        hider.addPotionEffect(new PotionEffect(PotionEffectType.JUMP_BOOST, Integer.MAX_VALUE, 1));
        // Amplifier 1 gives level II of each effect; Integer.MAX_VALUE makes them last the whole
        // round until endGame removes them.
        hider.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 1));
        
        // Can değeri (40 HP)
        hider.setMaxHealth(40);
        // Max health is raised first, because health can't be set above the current maximum.
        hider.setHealth(40);
        
        // Saklanma süresi
        hider.sendTitle(ChatColor.GREEN + "SAKLAN!", 
            ChatColor.YELLOW + "30 saniyen var!", 10, 70, 20);
    }

    private void setPlayerScale(Player player, float scale) {
        // Boyut, konsoldan gönderilen attribute komutuyla ayarlanır
        try {
            // Locale.ROOT keeps the decimal point a dot, so 0.6f is written as "0.6" and the
            // command parses even on a server whose locale uses a comma.
            player.getServer().dispatchCommand(Bukkit.getConsoleSender(), 
                String.format(Locale.ROOT, "attribute %s generic.scale base set %.1f", 
                player.getName(), scale));
        } catch (Exception e) {
            // A failing command is only logged; the player keeps their current size and the round
            // goes on.
            getLogger().warning("Boyut ayarlanamadı, fallback kullanılıyor: " + e.getMessage());
        }
    }

    private void giveHunterItems(Player hunter) {
        ItemStack stick = new ItemStack(Material.STICK);
        ItemMeta meta = stick.getItemMeta();
        meta.setDisplayName(ChatColor.RED + "Avcı Çubuğu");
        // The true flag lets the enchantment be added regardless of its normal level limits.
        meta.addEnchant(Enchantment.KNOCKBACK, 1, true);
        stick.setItemMeta(meta);
        hunter.getInventory().addItem(stick);
    }

    private void startGameTimer() {
        bossBar = Bukkit.createBossBar(ChatColor.GOLD + "Kalan Süre: " + formatTime(gameTime), 
            BarColor.YELLOW, BarStyle.SOLID);
        Bukkit.getOnlinePlayers().forEach(bossBar::addPlayer);

        new BukkitRunnable() {
            // Each timer keeps its own countdown and the bar it created, so a stale timer can tell
            // that a newer round has replaced the bar.
            int timeLeft = gameTime;
            BossBar bar = bossBar;

            @Override
            public void run() {
                // endGame only clears the flag, so the timer stops itself on its next run, or once
                // a newer round has its own boss bar.
                if (!gameRunning || bar != bossBar) {
                    cancel();
                    return;
                }

                timeLeft--;
                bossBar.setTitle(ChatColor.GOLD + "Kalan Süre: " + formatTime(timeLeft));
                // Progress is the remaining fraction; with gameTime 240, the first run already
                // shows 239/240 and "03:59", since the task starts with no delay.
                bossBar.setProgress((double) timeLeft / gameTime);

                if (timeLeft <= 0) {
                    // Runs out the clock, so endGame decides the winner by whether any hider is
                    // still alive.
                    endGame(false);
                    cancel();
                }
            }
        }.runTaskTimer(this, 0, 20);
    }

    private void assignTeams(List<Player> players) {
        // Shuffling the caller's list gives random roles; the first hunters entries in the new
        // order become hunters.
        Collections.shuffle(players);
        // Roles and team entries from the previous round, including captured hiders, are cleared
        // before reassigning.
        isHunter.clear();
        huntersTeam.getEntries().forEach(huntersTeam::removeEntry);
        hidersTeam.getEntries().forEach(hidersTeam::removeEntry);
        
        int hunters = calculateHunterCount(players.size());
        
        for (int i = 0; i < players.size(); i++) {
            Player p = players.get(i);
            if (i < hunters) {
                isHunter.put(p, true);
                huntersTeam.addEntry(p.getName());
            } else {
                isHunter.put(p, false);
                hidersTeam.addEntry(p.getName());
            }
        }
    }

    private int calculateHunterCount(int totalPlayers) {
        // Players map to hunters as 2–4 → 1, 5–6 → 2 and 7 or more → 3; for example 5 players give
        // 2 hunters and 3 hiders.
        if (totalPlayers <= 4) return 1;
        if (totalPlayers <= 6) return 2;
        return 3;
    }

    private boolean stopGame(Player player) {
        if (!gameRunning) {
            player.sendMessage(ChatColor.RED + "Oyun zaten başlamamış!");
            return true;
        }
        endGame(true);
        player.sendMessage(ChatColor.GREEN + "Oyun durduruldu!");
        return true;
    }

    private void endGame(boolean byCommand) {
        // Clearing the flag first stops the timer task on its next run and makes the combat,
        // movement and block handlers inactive.
        gameRunning = false;
        // A hider counts as alive if the map marks them false and their health is above 0; players
        // missing from the map default to hunter and never count.
        boolean hidersAlive = Bukkit.getOnlinePlayers().stream()
            .anyMatch(p -> !isHunter.getOrDefault(p, true) && p.getHealth() > 0);
        
        String winner = hidersAlive ? "Saklananlar" : "Avcılar";
        broadcastMessage(ChatColor.GOLD + "⚜️ Oyun Bitti! " + winner + " Kazandı! ⚜️");
        
        // Oyuncuları sıfırla
        Bukkit.getOnlinePlayers().forEach(p -> {
            setPlayerScale(p, 1.0f);
            p.removePotionEffect(PotionEffectType.JUMP_BOOST);
            p.removePotionEffect(PotionEffectType.SPEED);
            p.setGameMode(GameMode.SURVIVAL);
            p.getInventory().clear();
            p.resetMaxHealth();
            
            // Kredi ödülü
            int reward = (hidersAlive && !isHunter.getOrDefault(p, true)) || 
                        (!hidersAlive && isHunter.getOrDefault(p, false)) ? 100 : 50;
            credits.merge(p.getName(), reward, Integer::sum);
            p.sendMessage(ChatColor.GOLD + "Kazandın! +" + reward + " kredi");
        });

        // The bar and border are only touched if a round or area setup has created them.
        if (bossBar != null) bossBar.removeAll();
        if (worldBorder != null) worldBorder.reset();
    }

    private boolean showCredits(Player player) {
        player.sendMessage(ChatColor.GOLD + "Kredilerin: " + credits.getOrDefault(player.getName(), 0));
        return true;
    }

    private String formatTime(int seconds) {
        // Splits seconds into minutes and remainder, so 239 becomes "03:59".
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    private void broadcastMessage(String message) {
        Bukkit.getOnlinePlayers().forEach(p -> p.sendMessage(message));
    }

    private void updateScoreboard() {
        // Old objectives are unregistered first, because registering a second objective with the
        // same name is rejected.
        scoreboard.getObjectives().forEach(Objective::unregister);
        Objective objective = scoreboard.registerNewObjective("hideandseek", "dummy", 
            ChatColor.GOLD + "⚜️ HideAndSeek ⚜️");
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);

        // Scores order the sidebar from high to low: hunter heading at 3, hunter names at 2, hider
        // heading at 1, hider names at 0.
        objective.getScore(ChatColor.RED + "➨ Avcılar:").setScore(3);
        huntersTeam.getEntries().forEach(name -> 
            objective.getScore(ChatColor.GRAY + " ・" + name).setScore(2));
        
        objective.getScore(ChatColor.GREEN + "➨ Saklananlar:").setScore(1);
        hidersTeam.getEntries().forEach(name -> 
            objective.getScore(ChatColor.GRAY + " ・" + name).setScore(0));

        // Every online player is switched to this board, which also makes the team colors and
        // hidden hider name tags show.
        Bukkit.getOnlinePlayers().forEach(p -> p.setScoreboard(scoreboard));
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        if (!gameRunning) return;
        
        Player player = event.getPlayer();
        // Putting the target back to the start cancels both the step and the turn of the view, for
        // as long as slowness lasts.
        if (isHunter.getOrDefault(player, false) && player.hasPotionEffect(PotionEffectType.SLOWNESS)) {
            event.setTo(event.getFrom());
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        if (gameRunning) {
            // Any quit during a round ends it at once for everyone, with the winner decided by who
            // is left alive.
            endGame(false);
        }
    }

    @EventHandler
    public void onEntityDamage(EntityDamageByEntityEvent event) {
        if (!(event.getDamager() instanceof Player) || !(event.getEntity() instanceof Player)) return;
        
        Player damager = (Player) event.getDamager();
        Player target = (Player) event.getEntity();

        // Only a hunter hitting a hider gets through; a target missing from the map defaults to
        // hunter, so that hit is cancelled.
        if (!gameRunning || !isHunter.getOrDefault(damager, false) || isHunter.getOrDefault(target, true)) {
            event.setCancelled(true);
            return;
        }

        // Çubuk kontrolü
        if (damager.getInventory().getItemInMainHand().getType() != Material.STICK) {
            event.setCancelled(true);
            return;
        }

        // 5 saniye bekleme süresi
        long currentTime = System.currentTimeMillis();
        // The cooldown applies per hunter and is only stamped on hits that pass every check, so
        // refused hits don't restart it.
        if (lastHitTime.containsKey(damager) && 
            currentTime - lastHitTime.get(damager) < 5000) {
            damager.sendMessage(ChatColor.RED + "Bekle! Çubuk hazır değil!");
            event.setCancelled(true);
            return;
        }
        lastHitTime.put(damager, currentTime);

        // Hasar uygula (20 HP)
        // Each accepted hit takes 20 HP. A hider at 40 HP needs two hits, and the hit that would
        // reach 0 is a capture instead, so the hider is switched in place and never dies.
        if (target.getHealth() <= 20) {
            handleHunterCapture(damager, target);
        } else {
            target.setHealth(target.getHealth() - 20);
        }
    }

    private void handleHunterCapture(Player hunter, Player target) {
        target.sendMessage(ChatColor.RED + "Yakalandın!");
        hunter.sendMessage(ChatColor.GREEN + "Bir saklananı yakaladın! +25 kredi");
        // The capture bonus is added directly here, on top of what endGame pays out later.
        credits.merge(hunter.getName(), 25, Integer::sum);
        
        // Oyuncuyu avcı takımına al
        isHunter.put(target, true);
        hidersTeam.removeEntry(target.getName());
        huntersTeam.addEntry(target.getName());
        
        // Boyutu sıfırla
        setPlayerScale(target, 1.0f);
        
        // Oyun sonu kontrolü
        if (hidersTeam.getEntries().isEmpty()) {
            endGame(false);
        } else {
            updateScoreboard();
        }
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        // While a round runs, nobody can change the map by breaking blocks; placing is blocked the
        // same way below.
        if (gameRunning) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        if (gameRunning) {
            event.setCancelled(true);
        }
    }
}
