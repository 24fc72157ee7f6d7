// Stand-in for the server API: a player leaves, handed on while still online.
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class PlayerQuitEvent extends Event {}
