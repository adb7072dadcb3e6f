// Stand-in of Minecraft: the stacks one recipe slot takes; an empty slot takes none.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public final class Ingredient {
    private final ItemStack[] items;

    public Ingredient(ItemStack... items) { this.items = items; }

    public ItemStack[] getItems() { return items; }
}
