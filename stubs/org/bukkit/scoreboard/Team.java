// Stand-in for the server API.
package org.bukkit.scoreboard;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.ChatColor;

/**
 * Keeps entries in insertion order; getEntries returns a copy, so changes made to that copy don't
 * reach the team.
 */
public class Team {
    public enum Option { NAME_TAG_VISIBILITY }
    public enum OptionStatus { NEVER }

    public final Map<Option, OptionStatus> options = new EnumMap<>(Option.class);
    private final Set<String> entries = new LinkedHashSet<>();
    private ChatColor color;

    public ChatColor getColor() { return color; }
    public void setColor(ChatColor color) { this.color = color; }
    public void setOption(Option option, OptionStatus status) { options.put(option, status); }
    public Set<String> getEntries() { return new LinkedHashSet<>(entries); }
    public void addEntry(String entry) { entries.add(entry); }
    public boolean removeEntry(String entry) { return entries.remove(entry); }
}
