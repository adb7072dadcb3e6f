// Stand-in of Minecraft: a kind of data an item may carry.
package net.minecraft.core.component;

public final class DataComponentType {}
