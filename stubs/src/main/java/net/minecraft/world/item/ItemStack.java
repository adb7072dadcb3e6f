// Stand-in of Minecraft: a stack of one item.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR);

    private final Item item;

    public ItemStack(Item item) { this.item = item; }

    /**
     * Only air counts as empty; Minecraft also checks count.
     */
    public boolean isEmpty() { return item == Items.AIR; }
    public Item getItem() { return item; }
    public Component getHoverName() { return Component.literal(item.name); }
    public boolean has(DataComponentType component) { return item.components.contains(component); }
}
