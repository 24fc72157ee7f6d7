// Stand-in for the server API: enchantments.
package org.bukkit.enchantments;

public enum Enchantment { KNOCKBACK }
