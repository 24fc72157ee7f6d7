// Stand-in for the server API.
package org.bukkit;

public record Location(World world, double x, double y, double z) {
    public World getWorld() { return world; }
    public int getBlockX() { return (int) Math.floor(x); }
    public int getBlockY() { return (int) Math.floor(y); }
    public int getBlockZ() { return (int) Math.floor(z); }

    /**
     * Unlike Bukkit, prints bare coordinates only.
     */
    @Override
    public String toString() { return x + ", " + y + ", " + z; }
}
