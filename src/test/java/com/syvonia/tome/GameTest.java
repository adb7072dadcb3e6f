package com.syvonia.tome;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraftforge.fml.loading.FMLPaths;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the stand-in game once with the sample data and the built mod; each test gets its own game directory. */
abstract class GameTest {
    private static boolean started;

    @TempDir Path gameDir;

    @BeforeAll
    static void start() throws IOException {
        if (started) return;
        started = true;
        List<String> data = new ArrayList<>(Files.readAllLines(Path.of("stubs/sample/game.txt")));
        // Items whose names test the index's category and order rules; none has a recipe.
        data.addAll(List.of("item debug_stick Item", "item white_tulip BlockItem White Tulip",
                "item light_blue_wool BlockItem Light Blue Wool", "item carved_pumpkin BlockItem Carved Pumpkin",
                "item dark_oak_planks BlockItem Dark Oak Planks", "item cobblestone_wall BlockItem Cobblestone Wall"));
        Main.loadGame(data);
        Main.loadMods(Path.of("target/classes"));
    }

    @BeforeEach
    void reset() {
        FMLPaths.setGameDir(gameDir);
        Minecraft mc = Minecraft.getInstance();
        mc.width = 480;
        mc.height = 270;
        mc.setScreen(null);
    }

    /** Carries out the actions and gives what their renders printed. */
    static List<String> act(String... actions) {
        List<String> out = new ArrayList<>();
        for (String a : actions) out.addAll(Main.act(a));
        return out;
    }

    /** Opens the item screen from a chest's book button, then carries out the actions. */
    static List<String> tome(String... actions) {
        act("open", "click 466 14");
        return act(actions);
    }

    /** The ids in the grid of a frame, in order, Minecraft's without their namespace. */
    static String grid(List<String> frame) {
        return String.join(" ", frame.stream()
                .filter(l -> l.matches("item \\d+ \\d+ \\S+") && Integer.parseInt(l.split(" ")[1]) < 282)
                .map(l -> l.split(" ")[3].replace("minecraft:", "")).toList());
    }

    static boolean shows(List<String> frame, String text) {
        return frame.stream().anyMatch(l -> l.contains("\"" + text + "\""));
    }

    /** Where an item's cell is in a frame, as "X Y" for a click. */
    static String cell(List<String> frame, String id) {
        return frame.stream().filter(l -> l.startsWith("item ") && l.endsWith(" " + id)).findFirst()
                .orElseThrow().substring(5).replace(" " + id, "");
    }
}
