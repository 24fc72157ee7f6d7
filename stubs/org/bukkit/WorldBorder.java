// Stand-in for the server API.
package org.bukkit;

public class WorldBorder {
    private Location center;
    private double size;
    private int warningDistance;

    public WorldBorder() { reset(); }

    public void reset() {
        // The centre has no world here, while Bukkit's names the border's world.
        center = new Location(null, 0, 0, 0);
        size = 5.9999968E7;
        warningDistance = 5;
    }

    public Location getCenter() { return center; }
    public void setCenter(Location center) { this.center = center; }
    public double getSize() { return size; }
    public void setSize(double size) { this.size = size; }
    public int getWarningDistance() { return warningDistance; }
    public void setWarningDistance(int distance) { warningDistance = distance; }
}
