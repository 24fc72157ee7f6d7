// Stand-in for the server's console: loads the plug-in, then runs one action a line from standard input.
package org.bukkit;

import java.util.Map;
import java.util.Scanner;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

public class Console {
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine().trim();
            try {
                if (!line.isEmpty() && !run(server, line, line.split("\\s+"))) throw new IndexOutOfBoundsException();
            } catch (IndexOutOfBoundsException | NumberFormatException e) {
                System.out.println("Lines: join NAME | NAME /sk ARGS | /sk ARGS | tick N | move NAME X Y Z | hit A B"
                    + " | break NAME | place NAME | quit NAME | look NAME");
            } catch (RuntimeException e) {
                System.out.println(e);
            }
        }
    }

    private static boolean run(Server server, String line, String[] w) {
        if (line.startsWith("/")) return server.dispatchCommand(server.console, line.substring(1));
        if (w[1].startsWith("/")) return server.dispatchCommand(player(server, w[0]), line.substring(line.indexOf('/') + 1));
        switch (w[0]) {
            case "join" -> server.join(w[1]);
            case "tick" -> { for (int i = Integer.parseInt(w[1]); i > 0; i--) server.tick(); }
            case "move" -> {
                Player p = player(server, w[1]);
                PlayerMoveEvent event = new PlayerMoveEvent(p, p.getLocation(),
                    new Location(p.getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
                server.getPluginManager().callEvent(event);
                p.teleport(event.getTo());
                System.out.println(p.getName() + " stands at " + p.getLocation());
            }
            case "hit" -> call(server, new EntityDamageByEntityEvent(player(server, w[1]), player(server, w[2])));
            case "break" -> { player(server, w[1]); call(server, new BlockBreakEvent()); }
            case "place" -> { player(server, w[1]); call(server, new BlockPlaceEvent()); }
            case "quit" -> server.quit(player(server, w[1]));
            case "look" -> look(server, player(server, w[1]));
            default -> { return false; }
        }
        return true;
    }

    private static Player player(Server server, String name) {
        return server.players.stream().filter(p -> p.getName().equals(name)).findFirst()
            .orElseThrow(() -> new IllegalArgumentException("No player online named " + name));
    }

    private static void call(Server server, Event event) {
        server.getPluginManager().callEvent(event);
        System.out.println(event.getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : " not cancelled"));
    }

    private static void look(Server server, Player p) {
        System.out.println(p.getName() + ": health " + p.getHealth() + " of " + p.getMaxHealth() + ", " + p.getGameMode()
            + ", at " + p.getLocation() + ", effects (ticks left) " + p.effects);
        p.getInventory().items.forEach(i -> System.out.println("  item " + i.getType() + " "
            + i.getItemMeta().getDisplayName() + " " + i.getItemMeta().enchants));
        server.bossBars.stream().filter(bar -> bar.players.contains(p))
            .forEach(bar -> System.out.println("  boss bar " + bar.getTitle() + " " + bar.getProgress()));
        Objective sidebar = p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        if (sidebar != null) sidebar.scores.entrySet().stream().sorted(Map.Entry.comparingByValue((a, b) -> b - a))
            .forEach(e -> System.out.println("  sidebar " + e.getValue() + " " + e.getKey()));
        WorldBorder border = p.getWorld().getWorldBorder();
        System.out.println("  border centre " + border.getCenter() + ", size " + border.getSize());
    }
}
