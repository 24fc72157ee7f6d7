// Stand-in for the server API.
package org.bukkit.command;

public record Command(String name) {
    public String getName() { return name; }
}
