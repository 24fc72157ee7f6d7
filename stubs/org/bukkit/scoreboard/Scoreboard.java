// Stand-in for the server API.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class Scoreboard {
    private final Map<String, Team> teams = new HashMap<>();
    private final Map<String, Objective> objectives = new LinkedHashMap<>();

    public Team registerNewTeam(String name) {
        Team team = new Team();
        // A duplicate name replaces the old team here, while Bukkit throws.
        teams.put(name, team);
        return team;
    }

    public Team getTeam(String name) { return teams.get(name); }
    public Set<Objective> getObjectives() { return new HashSet<>(objectives.values()); }

    public Objective registerNewObjective(String name, String criteria, String displayName) {
        if (objectives.containsKey(name)) throw new IllegalArgumentException("Objective exists: " + name);
        Objective objective = new Objective(objectives, name);
        objectives.put(name, objective);
        return objective;
    }
}
