// Stand-in for the server API: the first item is the one in the main hand.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {
    public final List<ItemStack> items = new ArrayList<>();

    public void clear() { items.clear(); }
    public void addItem(ItemStack... added) { items.addAll(List.of(added)); }
    public ItemStack getItemInMainHand() { return items.isEmpty() ? new ItemStack(Material.AIR) : items.get(0); }
}
