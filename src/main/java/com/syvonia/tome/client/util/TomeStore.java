/*
 * Keeps three boolean display preferences and a set of starred ids, saved as pretty-printed JSON
 * files in a "tome" folder under the Forge config directory. Every public getter and setter first
 * calls load, which reads both files once per instance, so later edits to the files on disk are
 * not seen. Setters change the field in memory and then rewrite the whole matching file. Read and
 * write errors are ignored, so the defaults or the current in-memory values stay in use.
 */
package com.syvonia.tome.client.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraftforge.fml.loading.FMLPaths;

public final class TomeStore {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final Path dir = FMLPaths.CONFIGDIR.get().resolve("tome");
    private final Path configFile = dir.resolve("config.json");
    private final Path favoritesFile = dir.resolve("favorites.json");

    /**
     * LinkedHashSet keeps stars in insertion order, so favorites.json lists them in the order they
     * were first starred, and duplicate ids from the file collapse to one.
     */
    private final Set<String> stars = new LinkedHashSet<>();
    private boolean craftableOnly = true;
    private boolean transparent = false;
    private boolean bookByRecipeBook = false;

    private boolean loaded = false;

    private void load() {
        if (loaded) return;
        // The flag is set before reading, so a failed read is never retried and later calls keep
        // the defaults or any values read before the failure.
        loaded = true;
        try { Files.createDirectories(dir); } catch (IOException ignored) {}

        try {
            if (Files.exists(configFile)) {
                JsonObject o = GSON.fromJson(Files.readString(configFile, StandardCharsets.UTF_8), JsonObject.class);
                // A key is read only when it is present and not JSON null, so a missing key keeps
                // its default; for example {"transparent":true} leaves craftableOnly true.
                if (o != null && o.has("craftableOnly") && !o.get("craftableOnly").isJsonNull())
                    craftableOnly = o.get("craftableOnly").getAsBoolean();
                if (o != null && o.has("transparent") && !o.get("transparent").isJsonNull())
                    transparent = o.get("transparent").getAsBoolean();
                if (o != null && o.has("bookByRecipeBook") && !o.get("bookByRecipeBook").isJsonNull())
                    bookByRecipeBook = o.get("bookByRecipeBook").getAsBoolean();
            }
        } catch (Exception ignored) {}

        try {
            if (Files.exists(favoritesFile)) {
                JsonObject o = GSON.fromJson(Files.readString(favoritesFile, StandardCharsets.UTF_8), JsonObject.class);
                if (o != null && o.has("stars")) {
                    JsonArray arr = o.getAsJsonArray("stars");
                    // An element that cannot be read as a string throws and stops the loop,
                    // keeping the stars added before it.
                    for (JsonElement el : arr) stars.add(el.getAsString());
                }
            }
        } catch (Exception ignored) {}
    }

    public boolean isCraftableOnly() { load(); return craftableOnly; }
    public void setCraftableOnly(boolean v) { load(); craftableOnly = v; saveConfig(); }

    public boolean isTransparent() { load(); return transparent; }
    public void setTransparent(boolean v) { load(); transparent = v; saveConfig(); }

    public boolean isBookByRecipeBook() { load(); return bookByRecipeBook; }
    public void setBookByRecipeBook(boolean v) { load(); bookByRecipeBook = v; saveConfig(); }

    /**
     * Returns the live set, so changes made through it are not saved until toggleStar rewrites the
     * file.
     */
    public Set<String> getStars() { load(); return stars; }
    public void toggleStar(String id) {
        load();
        // remove returns false when the id was absent, so one call flips membership: toggling "a"
        // twice leaves it unstarred.
        if (!stars.remove(id)) stars.add(id);
        saveFavorites();
    }

    private void saveConfig() {
        try {
            Files.createDirectories(dir);
            JsonObject o = new JsonObject();
            o.addProperty("craftableOnly", craftableOnly);
            o.addProperty("transparent", transparent);
            o.addProperty("bookByRecipeBook", bookByRecipeBook);
            Files.writeString(configFile, GSON.toJson(o), StandardCharsets.UTF_8);
        } catch (Exception ignored) {}
    }

    private void saveFavorites() {
        try {
            Files.createDirectories(dir);
            JsonObject o = new JsonObject();
            JsonArray arr = new JsonArray();
            for (String s : stars) arr.add(s);
            o.add("stars", arr);
            Files.writeString(favoritesFile, GSON.toJson(o), StandardCharsets.UTF_8);
        } catch (Exception ignored) {}
    }
}
