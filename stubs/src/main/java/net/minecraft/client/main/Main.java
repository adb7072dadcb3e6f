// Stand-in of Minecraft: starts the game from a data file, loads mods as Forge does, then takes
// the player's actions from standard input and prints each rendered frame as text lines.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.ChestScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

public final class Main {
    private Main() {}

    /**
     * Minecraft's main starts a windowed client from launcher options. This one reads only
     * --gameDir, --width, --height and --mods, takes any other argument as the data file, then
     * plays actions read from standard input.
     */
    public static void main(String[] args) throws IOException {
        Minecraft mc = Minecraft.getInstance();
        Path mods = null, data = null;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--gameDir" -> FMLPaths.setGameDir(Path.of(args[++i]));
                case "--width" -> mc.width = Integer.parseInt(args[++i]);
                case "--height" -> mc.height = Integer.parseInt(args[++i]);
                case "--mods" -> mods = Path.of(args[++i]);
                default -> data = Path.of(args[i]);
            }
        }
        if (data == null) throw new IllegalArgumentException("no game data file given");
        loadGame(Files.readAllLines(data));
        if (mods != null) loadMods(mods);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                act(line).forEach(System.out::println);
            } catch (RuntimeException e) {
                System.err.println("can't read \"" + line + "\": " + e);
            }
        }
    }

    /** Registers the data's items, air first, and loads a world holding its recipes. */
    public static void loadGame(List<String> lines) {
        ClientLevel level = new ClientLevel();
        List<RecipeHolder<?>> recipes = level.getRecipeManager().getRecipes();
        for (String line : lines) {
            String[] w = line.strip().split("\\s+");
            if (w[0].isEmpty() || w[0].startsWith("#")) continue;
            switch (w[0]) {
                case "mod" -> ModList.get().add(w[1], words(w, 2));
                case "item" -> {
                    boolean food = w.length > 3 && w[3].equals("food");
                    Item item;
                    try {
                        item = (Item) Class.forName("net.minecraft.world.item." + w[2]).getConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalArgumentException("no item class " + w[2], e);
                    }
                    Items.register(id(w[1]), item, words(w, food ? 4 : 3),
                            food ? new DataComponentType[] { DataComponents.FOOD } : new DataComponentType[0]);
                }
                case "craft" -> recipes.add(new RecipeHolder<>(new ShapedRecipe(stack(w[1]),
                        Arrays.stream(w, 2, w.length).map(Main::ingredient).toList())));
                case "smelt" -> recipes.add(new RecipeHolder<>(new SmeltingRecipe(stack(w[1]), ingredient(w[2]))));
                default -> throw new IllegalArgumentException("unknown game data: " + line);
            }
        }
        Minecraft.getInstance().level = level;
    }

    /**
     * Loads the mods in a jar or classes folder: constructs each @Mod class, registers each client
     * event subscriber on the event bus and reads each mod's English lang file.
     */
    public static void loadMods(Path path) throws IOException {
        URLClassLoader loader = new URLClassLoader(new URL[] { path.toUri().toURL() }, Main.class.getClassLoader());
        Thread.currentThread().setContextClassLoader(loader);
        List<String> classes = new ArrayList<>();
        if (Files.isDirectory(path)) {
            try (Stream<Path> files = Files.walk(path)) {
                files.map(f -> path.relativize(f).toString().replace('\\', '/')).forEach(classes::add);
            }
        } else {
            try (JarFile jar = new JarFile(path.toFile())) {
                jar.stream().map(JarEntry::getName).forEach(classes::add);
            }
        }
        for (String file : classes) {
            if (!file.endsWith(".class")) continue;
            Class<?> c;
            try {
                c = Class.forName(file.substring(0, file.length() - 6).replace('/', '.'), false, loader);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null) {
                try {
                    c.getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("can't construct mod " + mod.value(), e);
                }
                // Only each mod's en_us.json is read, straight from the class path. Minecraft
                // instead loads language files through its resource manager for the chosen
                // language.
                try (InputStream lang = loader.getResourceAsStream("assets/" + mod.value() + "/lang/en_us.json")) {
                    if (lang != null) Component.loadLanguage(new InputStreamReader(lang, StandardCharsets.UTF_8));
                }
            }
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            // Forge can put a subscriber on the mod's own event bus when the annotation names that
            // bus. Here every client subscriber goes onto MinecraftForge.EVENT_BUS.
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                MinecraftForge.EVENT_BUS.register(c);
            }
        }
    }

    /** Carries out one of the player's actions; a render gives the frame's lines. */
    public static List<String> act(String line) {
        Minecraft mc = Minecraft.getInstance();
        Screen screen = mc.screen;
        String[] w = line.strip().split("\\s+");
        List<String> frame = new ArrayList<>();
        switch (w[0]) {
            case "open" -> mc.setScreen(w.length > 1 && w[1].equals("inventory") ? new InventoryScreen() : new ChestScreen());
            case "click" -> {
                if (screen != null) screen.mouseClicked(num(w[1]), num(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 0);
            }
            case "scroll" -> {
                if (screen != null) screen.mouseScrolled(num(w[1]), num(w[2]), 0, num(w[3]));
            }
            case "type" -> {
                // Everything after "type " is typed, spaces included.
                String text = w.length > 1 ? line.stripLeading().substring(5) : "";
                for (char c : text.toCharArray()) focused(screen).charTyped(c);
            }
            case "backspace" -> {
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) focused(screen).backspace();
            }
            case "render" -> {
                frame.add("frame " + (screen == null ? "none" : screen.getClass().getSimpleName()));
                if (screen != null) {
                    GuiGraphics g = new GuiGraphics();
                    // Without a position the mouse is off the window.
                    screen.render(g, w.length > 2 ? (int) num(w[1]) : -1, w.length > 2 ? (int) num(w[2]) : -1, 0);
                    frame.addAll(g.lines());
                }
            }
            default -> throw new IllegalArgumentException("unknown action");
        }
        return frame;
    }

    private static AbstractWidget focused(Screen screen) {
        if (screen != null) for (AbstractWidget w : screen.children()) if (w.isFocused()) return w;
        throw new IllegalStateException("nothing has the focus");
    }

    private static double num(String s) { return Double.parseDouble(s); }

    private static String words(String[] w, int from) { return String.join(" ", Arrays.copyOfRange(w, from, w.length)); }

    /** An id without a namespace is Minecraft's. */
    private static ResourceLocation id(String s) {
        int colon = s.indexOf(':');
        return colon < 0 ? ResourceLocation.fromNamespaceAndPath("minecraft", s)
                : ResourceLocation.fromNamespaceAndPath(s.substring(0, colon), s.substring(colon + 1));
    }

    private static ItemStack stack(String id) {
        return new ItemStack(Objects.requireNonNull(BuiltInRegistries.ITEM.get(id(id)), "no item " + id));
    }

    /** "-" is an empty slot. */
    private static Ingredient ingredient(String id) { return id.equals("-") ? new Ingredient() : new Ingredient(stack(id)); }
}
