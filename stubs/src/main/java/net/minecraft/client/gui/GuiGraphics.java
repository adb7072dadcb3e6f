// Stand-in of Minecraft: draws one frame as text lines, one a draw call, in screen pixels.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public final class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final List<String> lines = new ArrayList<>();

    public PoseStack pose() { return pose; }
    public List<String> lines() { return lines; }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        lines.add("fill " + pose.at(x1, y1) + " " + pose.at(x2, y2) + " " + String.format("%08X", color));
    }

    /**
     * The colour is ignored and nothing is returned, unlike Minecraft's drawString, which draws in
     * that colour and gives an int.
     */
    public void drawString(Font font, String text, int x, int y, int color) {
        lines.add("text " + pose.at(x, y) + " \"" + text + "\"");
    }

    public void drawString(Font font, Component text, int x, int y, int color) {
        drawString(font, text.getString(), x, y, color);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        float scale = pose.scaleX();
        lines.add("item " + pose.at(x, y) + " " + BuiltInRegistries.ITEM.getKey(stack.getItem())
                + (scale == 1 ? "" : " x" + (scale == (int) scale ? String.valueOf((int) scale) : String.valueOf(scale))));
    }

    /** Every stack here holds one item, and a stack of one shows no count. */
    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {}

    public void renderTooltip(Font font, Component text, int x, int y) {
        renderTooltip(font, List.of(text.getVisualOrderText()), x, y);
    }

    public void renderTooltip(Font font, List<FormattedCharSequence> text, int x, int y) {
        StringBuilder line = new StringBuilder("tooltip " + pose.at(x, y));
        for (FormattedCharSequence t : text) line.append(" \"").append(t.text()).append('"');
        lines.add(line.toString());
    }

    /**
     * Nothing is drawn. A missing texture is marked "missing" where Minecraft shows its
     * missing-texture pattern.
     */
    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height,
                     int textureWidth, int textureHeight) {
        // Textures come from the loaded mods' resources, as the game reads them.
        boolean found = Thread.currentThread().getContextClassLoader()
                .getResource("assets/" + texture.getNamespace() + "/" + texture.getPath()) != null;
        lines.add("blit " + texture + " " + pose.at(x, y) + " " + Math.round(width * pose.scaleX())
                + " " + Math.round(height * pose.scaleY()) + (found ? "" : " missing"));
    }
}
