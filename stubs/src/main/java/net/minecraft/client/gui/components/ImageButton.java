// Stand-in of Minecraft: a button drawn as a picture.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ImageButton extends Button {
    private final ResourceLocation sprite;

    public ImageButton(int x, int y, int width, int height, ResourceLocation sprite, OnPress onPress) {
        super(x, y, width, height, Component.literal(""), onPress, DEFAULT_NARRATION);
        this.sprite = sprite;
    }

    @Override
    protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Draws the one texture whole, with no hovered or disabled variant.
        g.blit(sprite, getX(), getY(), 0, 0, width, height, width, height);
    }
}
