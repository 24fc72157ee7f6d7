// Stand-in for the server API.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps scores in a plain map keyed by entry; unregister drops this objective from its board map
 * under its name.
 */
public class Objective {
    public final Map<String, Integer> scores = new HashMap<>();
    private final Map<String, Objective> board;
    private final String name;
    private DisplaySlot displaySlot;

    Objective(Map<String, Objective> board, String name) {
        this.board = board;
        this.name = name;
    }

    public DisplaySlot getDisplaySlot() { return displaySlot; }
    public void setDisplaySlot(DisplaySlot slot) { displaySlot = slot; }
    public Score getScore(String entry) { return new Score(scores, entry); }
    public void unregister() { board.remove(name); }

    public record Score(Map<String, Integer> scores, String entry) {
        public void setScore(int score) { scores.put(entry, score); }
    }
}
