// Stand-in of Minecraft: a one-line text field.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }
    public void setHint(Component hint) { this.hint = hint; }
    public void setResponder(Consumer<String> responder) { this.responder = responder; }
    public String getValue() { return value; }

    /**
     * Characters always go on the end, with no cursor and no filtering of characters, unlike
     * Minecraft's EditBox.
     */
    @Override public void charTyped(char c) { if (value.length() < maxLength) setValue(value + c); }

    @Override public void backspace() { if (!value.isEmpty()) setValue(value.substring(0, value.length() - 1)); }

    private void setValue(String value) {
        this.value = value;
        if (responder != null) responder.accept(value);
    }

    @Override
    protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        String text = value.isEmpty() && hint != null ? hint.getString() : value;
        g.drawString(font, text, getX() + 4, getY() + (height - 8) / 2, 0xE0E0E0);
    }
}
