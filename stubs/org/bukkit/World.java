// Stand-in for the server API: the one world, with its border.
package org.bukkit;

public class World {
    private final WorldBorder worldBorder = new WorldBorder();

    public WorldBorder getWorldBorder() { return worldBorder; }
}
