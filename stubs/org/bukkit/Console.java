// Stand-in for the server's console: runs one action a line from standard input.
package org.bukkit;

import java.util.Map;
import java.util.Scanner;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.scoreboard.DisplaySlot;

/**
 * Loads a Server, then reads standard input line by line and turns each line into one action. A
 * line starting with a slash is dispatched as the console; a line whose second word starts with a
 * slash is dispatched as the named player. Other lines are matched on the first word plus the word
 * count. Unknown lines print a usage line, and any RuntimeException is printed before reading goes
 * on.
 */
public class Console {
    public static void main(String[] args) {
        Server server = new Server();
        server.load();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine().trim();
            try {
                if (!line.isEmpty() && !run(server, line, line.split("\\s+"))) {
                    System.out.println("Lines: join NAME | NAME /sk ARGS | /sk ARGS | tick N | move NAME X Y Z | hit A B"
                        + " | break NAME | place NAME | quit NAME | look NAME");
                }
            } catch (RuntimeException e) {
                System.out.println(e);
            }
        }
    }

    private static boolean run(Server server, String line, String[] w) {
        if (line.startsWith("/")) return server.dispatchCommand(server.console, line.substring(1));
        if (w.length > 1 && w[1].startsWith("/")) return server.dispatchCommand(player(server, w[0]), line.substring(line.indexOf('/') + 1));
        switch (w[0] + w.length) { // each action with its number of words
            case "join2" -> server.join(w[1]);
            case "tick2" -> { for (int i = Integer.parseInt(w[1]); i > 0; i--) server.tick(); }
            case "move5" -> {
                Player p = player(server, w[1]);
                server.move(p, new Location(p.getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
                System.out.println(p.getName() + " stands at " + p.getLocation());
            }
            case "hit3" -> call(server, new EntityDamageByEntityEvent(player(server, w[1]), player(server, w[2])));
            case "break2" -> { player(server, w[1]); call(server, new BlockBreakEvent()); }
            case "place2" -> { player(server, w[1]); call(server, new BlockPlaceEvent()); }
            case "quit2" -> server.quit(player(server, w[1]));
            case "look2" -> look(server, player(server, w[1]));
            default -> { return false; }
        }
        return true;
    }

    private static Player player(Server server, String name) {
        return server.players.stream().filter(p -> p.getName().equals(name)).findFirst()
            .orElseThrow(() -> new IllegalArgumentException("No player " + name));
    }

    private static void call(Server server, Event event) {
        server.getPluginManager().callEvent(event);
        System.out.println(event.isCancelled() ? "cancelled" : "not cancelled");
    }

    private static void look(Server server, Player p) {
        WorldBorder border = p.getWorld().getWorldBorder();
        System.out.println(p.getName() + ": " + p.getHealth() + " of " + p.getMaxHealth() + " HP, " + p.getGameMode() + " at "
            + p.getLocation() + ", effects " + p.effects + ", border centre " + border.getCenter() + " size " + border.getSize());
        p.getInventory().items.forEach(i -> System.out.println("  item " + i.getType() + " " + i.getItemMeta().getDisplayName()
            + " " + i.getItemMeta().enchants));
        server.bossBars.stream().filter(bar -> bar.players.contains(p))
            .forEach(bar -> System.out.println("  boss bar " + bar.getTitle() + " " + bar.getProgress()));
        p.getScoreboard().getObjectives().stream().filter(o -> o.getDisplaySlot() == DisplaySlot.SIDEBAR)
            .forEach(o -> o.scores.entrySet().stream().sorted(Map.Entry.comparingByValue((a, b) -> b - a))
            .forEach(e -> System.out.println("  sidebar " + e.getValue() + " " + e.getKey())));
    }
}
