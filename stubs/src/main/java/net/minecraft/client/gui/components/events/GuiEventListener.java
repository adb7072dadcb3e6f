// Stand-in of Minecraft: anything on a screen that takes the player's input.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {}
