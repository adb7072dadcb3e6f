// Stand-in of Minecraft: registers items, air first.
package net.minecraft.world.item;

import java.util.Collections;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item AIR = register(ResourceLocation.fromNamespaceAndPath("minecraft", "air"), new Item(), "Air");

    private Items() {}

    /**
     * Unlike Minecraft's Items.register, this stub also takes the item's display name and data
     * components.
     */
    public static Item register(ResourceLocation id, Item item, String name, DataComponentType... components) {
        item.name = name;
        Collections.addAll(item.components, components);
        BuiltInRegistries.ITEM.register(id, item);
        return item;
    }
}
