// Stand-in of Minecraft: text colours.
package net.minecraft;

public enum ChatFormatting { GRAY, GREEN, RED }
