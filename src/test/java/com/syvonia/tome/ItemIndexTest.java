/*
 * Checks the item index built from the game data. Items without a display name are left out. The
 * test also checks each item's two categories, the order within a group and how craftable is
 * judged, smelting included. It checks the mod name shown and which category check wins when
 * several fit.
 */
package com.syvonia.tome;

import static com.syvonia.tome.client.util.ItemIndex.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;

class ItemIndexTest extends GameTest {
    private final List<Entry> entries = build(Minecraft.getInstance());
    /**
     * Collectors.toMap throws IllegalStateException on a duplicate key, so two entries with one id
     * fail the test while it is being set up.
     */
    private final Map<String, Entry> byId = entries.stream().collect(Collectors.toMap(e -> e.id, Function.identity()));
    private final List<String> order = entries.stream().map(e -> e.id).toList();

    @Test
    void indexesNamedItemsWithCategoryOrderCraftableAndMod() {
        assertFalse(byId.containsKey("minecraft:air"));
        // GameTest adds debug_stick with no words after its class, so it has no display name and
        // must not be indexed.
        assertFalse(byId.containsKey("minecraft:debug_stick"));
        Entry axe = byId.get("minecraft:iron_axe"), carrot = byId.get("minecraft:carrot");
        assertEquals(List.of(CAT_TOOLS, CAT_WEAPONS, CAT_FOOD, CAT_PLANTS), List.of(axe.cat, axe.cat2, carrot.cat, carrot.cat2));
        assertTrue(order.indexOf("minecraft:wooden_pickaxe") < order.indexOf("minecraft:iron_pickaxe"));
        assertTrue(order.indexOf("minecraft:white_wool") < order.indexOf("minecraft:red_wool"));
        // Smelted counts as craftable.
        assertEquals(List.of(true, true, false), List.of(byId.get("minecraft:iron_ingot").craftable,
                byId.get("minecraft:stick").craftable, byId.get("minecraft:diamond").craftable));
        // The third expects the bare namespace as the mod name.
        assertEquals(List.of("Minecraft", "Example Mod", "othermod"), List.of(byId.get("minecraft:stick").modName,
                byId.get("examplemod:ruby").modName, byId.get("othermod:widget").modName));
    }

    @Test
    void categoryChecksTakeTheFirstMatch() {
        // A colour prefix without a dyed material is no colour; decoration is checked before plants.
        assertEquals(List.of(CAT_PLANTS, CAT_DECORATION, CAT_WOOD, CAT_STONE, CAT_COLORED),
                List.of("white_tulip", "carved_pumpkin", "dark_oak_planks", "cobblestone_wall", "light_blue_wool")
                        .stream().map(p -> byId.get("minecraft:" + p).cat).toList());
        // light_blue is not taken for blue, and sorts by its own colour.
        assertTrue(order.indexOf("minecraft:white_wool") < order.indexOf("minecraft:light_blue_wool"));
        // Together with the line above, this puts light_blue between white and red, so it is not
        // sorted as blue.
        assertTrue(order.indexOf("minecraft:light_blue_wool") < order.indexOf("minecraft:red_wool"));
    }
}
