package com.syvonia.tome.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** A button on container screens that opens the tome. */
public class BookButton extends Button {

    private static final ResourceLocation BOOK =
            ResourceLocation.fromNamespaceAndPath("tome", "textures/gui/book.png");

    private long lastNanos = 0L;
    private float hoverAnim = 0f;

    public BookButton(int x, int y) {
        super(x, y, 20, 20, Component.translatable("tome.open"),
                b -> Minecraft.getInstance().setScreen(new TomeScreen()),
                DEFAULT_NARRATION);
    }

    @Override
    public void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // frame delta-time (lastNanos=0 on first render guards a huge first step)
        long now = System.nanoTime();
        // dt is in seconds; the first frame assumes about 60 fps rather than measuring from zero.
        float dt = (lastNanos == 0) ? 0.016f : (now - lastNanos) / 1_000_000_000f;
        lastNanos = now;

        boolean hover = isHoveredOrFocused();
        // A rate of 5 per second makes a full fade in or out take 0.2 s.
        hoverAnim += (hover ? 1f : -1f) * dt * 5f;
        // Clamp to 0..1 so a long gap between frames cannot overshoot.
        hoverAnim = Math.max(0f, Math.min(1f, hoverAnim));

        // pulse strength follows hoverAnim, so it fades out when not hovered
        double t = System.currentTimeMillis() / 180.0;
        // Fully hovered, the scale swings between 1.00 and 1.12, with a period of about 1.13 s (2π
        // × 180 ms).
        float pulse = 1f + 0.12f * hoverAnim * (0.5f + 0.5f * (float) Math.sin(t));

        g.pose().pushPose();
        float cx = getX() + width / 2f;
        float cy = getY() + height / 2f;
        // Translate to the centre first so the scale grows around the centre, not the top-left
        // corner.
        g.pose().translate(cx, cy, 0);
        g.pose().scale(pulse, pulse, 1f);
        // draw the 16x16 texture unstretched, centered in the 20x20 button
        g.blit(BOOK, -8, -8, 0, 0, 16, 16, 16, 16);
        g.pose().popPose();

        // The tooltip sits 4 px below the button's bottom edge.
        if (hover) {
            g.renderTooltip(Minecraft.getInstance().font, getMessage(),
                    getX(), getY() + height + 4);
        }
    }
}
