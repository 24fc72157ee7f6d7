/*
 * JUnit tests that play the hide-and-seek plug-in end to end on an in-memory Server: each test
 * builds a new Server, loads the plug-in named in plugin.yml, joins players P0, P1 and so on, then
 * sends sk commands, ticks and events and checks messages, teams, sidebar, boss bar, effects and
 * world border. The helpers keep the current server and its first player in fields, so join() or
 * round() must run before the others. round() replaces both fields, which lets one test play two
 * separate rounds.
 */
package com.example.hideandseek;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.WorldBorder;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Team;
import org.junit.jupiter.api.Test;

class HideAndSeekTest {
    private Server server;
    private Player first;

    /**
     * Creating a Server points Bukkit.server at it and load() calls the plug-in's onEnable, so no
     * state leaks between rounds; every player joins at 0, 64, 0.
     */
    private void join(int players) {
        server = new Server();
        server.load();
        for (int i = 0; i < players; i++) server.join("P" + i);
        first = server.players.get(0);
    }

    /**
     * ayarla must come before baslat, which is refused without it and with fewer than two players.
     */
    private void start() {
        sk(first, "ayarla");
        sk(first, "baslat");
    }

    private void round(int players) {
        join(players);
        start();
    }

    /**
     * "sk " with no args trims to the single word sk, so the plug-in gets an empty args array.
     */
    private void sk(Player player, String args) { server.dispatchCommand(player, "sk " + args); }
    private void tick(int ticks) { for (int i = 0; i < ticks; i++) server.tick(); }
    private boolean got(Player player, String text) { return player.messages.stream().anyMatch(m -> m.contains(text)); }
    /**
     * The scale line is not a plugin.yml command, so Server only records it in dispatched and this
     * checks the exact text.
     */
    private boolean scaled(Player player, String size) { return server.dispatched.contains("attribute " + player.getName() + " generic.scale base set " + size); }
    /**
     * True means some handler cancelled the hit.
     */
    private boolean hit(Player damager, Player target) { return cancelled(new EntityDamageByEntityEvent(damager, target)); }

    private boolean cancelled(Event event) {
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    private List<Player> side(String team) {
        // Reads membership from the first player's scoreboard; getEntries returns a copy, so the
        // result is fixed at call time.
        return server.players.stream().filter(p -> first.getScoreboard().getTeam(team).getEntries().contains(p.getName())).toList();
    }

    @Test
    void helpForNoOrUnknownWordAndConsoleIsRefused() {
        join(1);
        sk(first, "");
        sk(first, "nedir");
        // Two calls give ten lines in all, and the last one names kredi, so adding a help line
        // breaks this count.
        assertTrue(first.messages.size() == 10 && first.messages.get(9).endsWith("/sk kredi - Kredilerini gör"));
        // The console is a CommandSender but not a Player, so it gets exactly one red refusal.
        server.dispatchCommand(server.console, "sk kredi");
        assertEquals(List.of(ChatColor.RED + "Bu komutu sadece oyuncular kullanabilir!"), server.console.messages);
    }

    @Test
    void setAreaCentresBorderOnCallerAndIsRefusedDuringRound() {
        join(2);
        // 10.5, 70, -3.2 floors to block 10, 70, -4, which is what the centre and the message
        // show.
        first.teleport(new Location(server.world, 10.5, 70, -3.2));
        sk(first, "ayarla");
        WorldBorder border = server.world.getWorldBorder();
        assertTrue(border.getCenter().getBlockZ() == -4 && border.getSize() == 32 && border.getWarningDistance() == 0
            && got(first, "Merkez: 10, 70, -4"));
        sk(first, "baslat");
        sk(first, "ayarla");
        assertTrue(got(first, "Oyun devam ederken ayar yapılamaz!"));
    }

    @Test
    void startIsRefusedBeforeAreaWithOnePlayerAndWhileRunning() {
        join(1);
        sk(first, "baslat");
        // With only P0 this start() is refused for too few players; after P1 joins, the first
        // baslat starts and the second is refused.
        start();
        server.join("P1");
        sk(first, "baslat");
        sk(first, "baslat");
        // Each BossBar lists itself on the server, so one bar proves that only one baslat started
        // a round.
        assertTrue(got(first, "Önce oyun alanını ayarlayın") && got(first, "En az 2 oyuncu") && got(first, "Oyun zaten devam ediyor!")
            && server.bossBars.size() == 1);
    }

    @Test
    void hunterCountGrowsWithPlayers() {
        // Pairs of player count and expected hunters; round() builds a new server each pass.
        for (int[] c : new int[][] {{4, 1}, {6, 2}, {7, 3}}) {
            round(c[0]);
            assertEquals(c[1], side("hunters").size());
        }
    }

    @Test
    void startSetsUpBothTeamsSidebarAndBossBar() {
        join(3);
        // P0 never moves, so the block X 0 check below shows that start() pulled P2 back from 40.
        server.players.get(2).teleport(new Location(server.world, 40, 64, 40));
        start();
        // The 600 ticks match the wait before hunters are released in later tests.
        assertEquals(Map.of(PotionEffectType.BLINDNESS, 600, PotionEffectType.SLOWNESS, 600), side("hunters").get(0).effects);
        for (Player hider : side("hiders")) {
            // setHealth rejects values above max health, so health 40 means the plug-in raised max
            // health first.
            assertTrue(hider.getHealth() == 40 && scaled(hider, "0.6") && got(hider, "SAKLAN!"));
            assertTrue(hider.effects.containsKey(PotionEffectType.JUMP_BOOST) && hider.effects.containsKey(PotionEffectType.SPEED));
        }
        Team hiders = first.getScoreboard().getTeam("hiders");
        assertTrue(first.getScoreboard().getTeam("hunters").getColor() == ChatColor.RED && hiders.getColor() == ChatColor.GREEN
            && hiders.options.get(Team.Option.NAME_TAG_VISIBILITY) == Team.OptionStatus.NEVER);
        for (Player p : server.players) {
            assertTrue(p.getLocation().getBlockX() == 0 && p.getGameMode() == GameMode.ADVENTURE && got(p, "HideAndSeek başladı!"));
            assertTrue(p.getScoreboard().getObjectives().iterator().next().scores.size() == 5 && server.bossBars.get(0).players.contains(p));
        }
        assertTrue(server.bossBars.get(0).getTitle().endsWith("Kalan Süre: 04:00"));
    }

    @Test
    void huntersAreFrozenUntilReleasedWithTheStick() {
        round(2);
        Player hunter = side("hunters").get(0);
        Location away = new Location(server.world, 5, 64, 5);
        // Server.move teleports to getTo() even if the event is cancelled, so the hunter stays at
        // X 0 only because the plug-in rewrites the destination.
        server.move(hunter, away);
        assertEquals(0, hunter.getLocation().getBlockX());
        tick(600);
        server.move(hunter, away);
        assertTrue(hunter.getLocation().getBlockX() == 5 && got(hunter, "AVCILAR SERBEST!"));
        // The main hand is the first inventory item.
        assertEquals(ChatColor.RED + "Avcı Çubuğu", hunter.getInventory().getItemInMainHand().getItemMeta().getDisplayName());
        assertEquals(Map.of(Enchantment.KNOCKBACK, 1), hunter.getInventory().getItemInMainHand().getItemMeta().enchants);
    }

    @Test
    void onlyAHunterWithTheStickHitsAHiderAndMustWait() {
        join(2);
        // Before any round, hits are cancelled.
        assertTrue(hit(first, server.players.get(1)));
        start();
        Player hunter = side("hunters").get(0);
        Player hider = side("hiders").get(0);
        assertTrue(hit(hunter, hider));
        tick(600);
        // After release, a hider's hit is cancelled and the hunter's is not.
        assertTrue(hit(hider, hunter) && !hit(hunter, hider));
        // An immediate second hit is refused. The event has no damage amount, so the drop from 40
        // to 20 comes from the plug-in.
        assertTrue(hit(hunter, hider) && got(hunter, "Bekle! Çubuk hazır değil!"));
        assertEquals(20, hider.getHealth());
    }

    @Test
    void captureMovesHiderToHuntersAndLastCaptureEndsRound() {
        round(3);
        tick(600);
        Player hunter = side("hunters").get(0);
        Player hider = side("hiders").get(0);
        // At 20 health one accepted hit captures, as opposed to 40 going to 20 above.
        hider.setHealth(20);
        hit(hunter, hider);
        assertTrue(side("hunters").contains(hider) && scaled(hider, "1.0") && hider.getHealth() > 0);
        assertEquals(2, first.getScoreboard().getObjectives().iterator().next().scores.get(ChatColor.GRAY + " ・" + hider.getName()));
        sk(hunter, "kredi");
        assertTrue(got(hunter, "Kredilerin: 25"));

        // With two players there is one hider, so this capture leaves none.
        round(2);
        tick(600);
        hider = side("hiders").get(0);
        hider.setHealth(20);
        hit(side("hunters").get(0), hider);
        assertTrue(got(hider, "Avcılar Kazandı!"));
    }

    @Test
    void countdownEndsRoundWithHidersWinning() {
        round(2);
        tick(20);
        // 20 ticks are one second: 04:00 becomes 03:59, and progress is remaining over total,
        // 239/240.
        assertTrue(server.bossBars.get(0).getTitle().endsWith("Kalan Süre: 03:59") && server.bossBars.get(0).getProgress() == 239.0 / 240);
        // 20 + 4780 = 4800 ticks, the full 240 seconds.
        tick(4780);
        assertTrue(got(first, "Saklananlar Kazandı!") && server.bossBars.get(0).players.isEmpty());
    }

    @Test
    void stopIsRefusedWithoutRoundAndEndingPaysAndResetsEveryone() {
        join(2);
        sk(first, "durdur");
        sk(first, "kredi");
        start();
        tick(600);
        Player hunter = side("hunters").get(0);
        sk(first, "durdur");
        // A refused durdur, then 0 credits before any round.
        assertTrue(got(first, "Oyun zaten başlamamış!") && got(first, "Kredilerin: 0") && got(first, "Oyun durduruldu!"));
        for (Player p : server.players) {
            sk(p, "kredi");
            // Stopping after release pays 50 to the hunter and 100 to the hider.
            assertTrue(got(p, "Kredilerin: " + (p == hunter ? 50 : 100)));
            assertTrue(scaled(p, "1.0") && p.effects.isEmpty() && p.getInventory().items.isEmpty());
            assertTrue(p.getGameMode() == GameMode.SURVIVAL && p.getMaxHealth() == 20);
        }
        // This is the WorldBorder.reset default size.
        assertEquals(5.9999968E7, server.world.getWorldBorder().getSize());
    }

    @Test
    void quittingDuringRoundEndsIt() {
        round(2);
        server.join("Late");
        Player late = server.players.get(2);
        // Late joined after start, so it is on neither team.
        server.move(late, first.getLocation());
        assertTrue(hit(late, first) && hit(first, late));
        // Server.quit fires the event before removing the player, so the plug-in still sees first
        // among the players.
        server.quit(first);
        assertTrue(got(server.players.get(0), "Oyun Bitti!") && got(late, "Kazandın! +50"));
    }

    @Test
    void blocksAreProtectedOnlyDuringRound() {
        join(2);
        // Block events carry no block or player, so only whether a round runs decides them.
        assertFalse(cancelled(new BlockBreakEvent()) || cancelled(new BlockPlaceEvent()));
        start();
        assertTrue(cancelled(new BlockBreakEvent()) && cancelled(new BlockPlaceEvent()));
    }
}
