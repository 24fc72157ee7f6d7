// Stand-in for the server API.
package org.bukkit;

public class World {
    private final WorldBorder worldBorder = new WorldBorder();

    public WorldBorder getWorldBorder() { return worldBorder; }
}
