// Stand-in of Minecraft: a chest's screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;

public class ChestScreen extends AbstractContainerScreen<Void> {
    public ChestScreen() { super(Component.literal("Chest")); }
}
