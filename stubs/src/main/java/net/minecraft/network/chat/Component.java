// Stand-in of Minecraft: a piece of text, literal or translated from the loaded mods' lang files.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.util.FormattedCharSequence;

public final class Component {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    private final Object[] args;  // null for literal text

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) { return new Component(key, args); }
    public static Component literal(String text) { return new Component(text, null); }

    /** Adds the entries of an en_us.json lang file. */
    public static void loadLanguage(Reader json) {
        JsonParser.parseReader(json).getAsJsonObject().entrySet()
                .forEach(e -> LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
    }

    /** Translated at read time, so text made before the lang files load is translated too. */
    public String getString() {
        if (args == null) return text;
        // A key without an entry shows as itself; each %s takes the next argument.
        String[] parts = LANGUAGE.getOrDefault(text, text).split("%s", -1);
        StringBuilder out = new StringBuilder(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            Object arg = i <= args.length ? args[i - 1] : "";
            out.append(arg instanceof Component c ? c.getString() : String.valueOf(arg)).append(parts[i]);
        }
        return out.toString();
    }

    public FormattedCharSequence getVisualOrderText() { return new FormattedCharSequence(getString()); }

    /** Frames are printed without colour, so the style changes nothing here. */
    public Component withStyle(ChatFormatting style) { return this; }
}
