// Stand-in for the server API: item types.
package org.bukkit;

public enum Material { AIR, STICK }
