package com.syvonia.tome.client;

import com.syvonia.tome.client.gui.BookButton;
import com.syvonia.tome.client.util.TomeStore;

import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tome", value = Dist.CLIENT)
public final class TomeClient {

    private TomeClient() {}

    // Every container screen gets the book button: next to the recipe-book
    // button if the user chose that and one exists, otherwise top-right.
    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        // Only container screens get the button; the bound screen supplies the width for corner
        // placement.
        if (!(event.getScreen() instanceof AbstractContainerScreen<?> screen)) return;

        int bx, by;
        if (new TomeStore().isBookByRecipeBook()) {
            int[] rb = findRecipeBookButton(event);
            if (rb != null) { bx = rb[0]; by = rb[1]; }
            else { bx = screen.width - 18 - 6; by = 4; } // no recipe book → fall back
        } else {
            // A 20 px button at width - 24 ends 4 px from the edge; width 320 gives x 296.
            bx = screen.width - 18 - 6; by = 4;          // top-right corner
        }

        event.addListener(new BookButton(bx, by));
    }

    /** Finds the recipe-book toggle button on the screen.
     *  Returns {x just right of it, its y} or null. */
    private static int[] findRecipeBookButton(ScreenEvent.Init event) {
        // The first listener that is a 20x18 ImageButton wins, so any earlier image button of that
        // size would be taken instead.
        for (GuiEventListener listener : event.getListenersList()) {
            if (listener instanceof ImageButton b
                    && b.getWidth() == 20 && b.getHeight() == 18) {
                // Offset by the toggle's 20 px width: a toggle at x 100 puts the book at x 120,
                // same y.
                return new int[]{ b.getX() + 20, b.getY() };
            }
        }
        return null;
    }
}
