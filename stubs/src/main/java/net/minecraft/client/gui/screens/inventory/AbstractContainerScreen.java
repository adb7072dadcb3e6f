// Stand-in of Minecraft: a screen over a container's slots; T is its menu, which the stand-in leaves out.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class AbstractContainerScreen<T> extends Screen {
    protected AbstractContainerScreen(Component title) { super(title); }
}
