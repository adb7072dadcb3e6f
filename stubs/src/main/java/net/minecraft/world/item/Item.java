// Stand-in of Minecraft: an item type; its display name and data components are given when it is registered.
package net.minecraft.world.item;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.component.DataComponentType;

public class Item {
    String name = "";
    final Set<DataComponentType> components = new HashSet<>();
}
