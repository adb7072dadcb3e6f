// Stand-in of Minecraft: text laid out for drawing.
package net.minecraft.util;

public record FormattedCharSequence(String text) {}
