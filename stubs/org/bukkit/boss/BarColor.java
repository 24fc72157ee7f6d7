// Stand-in for the server API.
package org.bukkit.boss;

public enum BarColor { YELLOW }
