// Stand-in for the server API.
package org.bukkit.potion;

public record PotionEffect(PotionEffectType type, int duration, int amplifier) {
    public PotionEffectType getType() { return type; }
    public int getDuration() { return duration; }
}
