// Stand-in of Forge: events about a screen.
package net.minecraftforge.client.event;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;

public class ScreenEvent {
    private final Screen screen;

    public ScreenEvent(Screen screen) { this.screen = screen; }

    public Screen getScreen() { return screen; }

    /** The screen has built its widgets. */
    public static class Init extends ScreenEvent {
        public Init(Screen screen) { super(screen); }

        public List<GuiEventListener> getListenersList() { return Collections.unmodifiableList(getScreen().children()); }

        public void addListener(AbstractWidget widget) { getScreen().addRenderableWidget(widget); }

        /** Posted after the screen's own init. */
        public static class Post extends Init {
            public Post(Screen screen) { super(screen); }
        }
    }
}
