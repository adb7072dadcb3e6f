// Stand-in of Minecraft: the data components the mod asks items for.
package net.minecraft.core.component;

public final class DataComponents {
    public static final DataComponentType FOOD = new DataComponentType();

    private DataComponents() {}
}
