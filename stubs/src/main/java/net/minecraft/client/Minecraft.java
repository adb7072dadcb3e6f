// Stand-in of Minecraft: the client, with its window size, world and screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    /** Null while no world is loaded. */
    public ClientLevel level;
    public Screen screen;
    public int width = 480, height = 270;

    public static Minecraft getInstance() { return INSTANCE; }

    /** Null leaves no screen; any other is built at the window's size, then Forge posts its init. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen == null) return;
        screen.init(this, width, height);
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
    }
}
