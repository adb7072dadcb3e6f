// Stand-in of Minecraft: a button with a label that runs its action when pressed.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    /** Reads the label aloud; the stand-in has no narrator, so nothing calls it. */
    protected static final CreateNarration DEFAULT_NARRATION = message -> message;

    private final OnPress onPress;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress,
                     CreateNarration narration) {
        // The narration argument is dropped, while Minecraft's Button keeps it for the narrator.
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }

    @Override public void onClick(double mouseX, double mouseY) { onPress.onPress(this); }

    @Override
    protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        Font font = Minecraft.getInstance().font;
        String text = getMessage().getString();
        // Only the label is drawn, with no button background as in Minecraft.
        g.drawString(font, text, getX() + (width - font.width(text)) / 2, getY() + (height - 8) / 2, 0xFFFFFF);
    }

    public interface OnPress { void onPress(Button button); }

    public interface CreateNarration { Component narrate(Component message); }

    public static final class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, width, height;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder bounds(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public Button build() { return new Button(x, y, width, height, message, onPress, DEFAULT_NARRATION); }
    }
}
