/*
 * Drives TomeScreen through the action harness. The screen is always reached from a chest's book
 * button, and each check reads the printed frame back. It covers the tabs and search, the three
 * saved toggles and the detail panel with its recipe grid. It also covers starring, wheel
 * scrolling, the hover tooltip and closing. Settings go to each test's own game directory, so the
 * craftable-only filter starts on in every test.
 */
package com.syvonia.tome;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syvonia.tome.client.util.TomeStore;

import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;

class TomeScreenTest extends GameTest {
    /**
     * Turns off the craftable-only filter, which starts on. That takes the count from 11 items to
     * 28.
     */
    private static final String SHOW_ALL = "click 290 10";
    /**
     * The panel's star button. It stars or unstars whatever item is selected at the time.
     */
    private static final String STAR_BUTTON = "click 300 235";

    @Test
    void eachTabShowsItsCategories() {
        // One entry per tab, in click order. Tab 0 is checked by its item count instead. The other
        // empty strings are tabs with nothing in them in this data, including the last, the
        // STARRED tab.
        List<String> tabs = List.of("",
                "white_tulip carved_pumpkin skeleton_skull crafting_table dark_oak_planks oak_planks cobblestone_wall white_wool light_blue_wool red_wool",
                "carrot white_tulip", "wooden_pickaxe iron_pickaxe iron_axe", "iron_axe wooden_sword iron_sword bow",
                "iron_helmet iron_boots iron_horse_armor", "", "skeleton_skull", "carrot", "zombie_spawn_egg", "diamond",
                "crafting_table", "white_wool light_blue_wool red_wool", "");
        tome(SHOW_ALL);
        for (int i = 0; i < tabs.size(); i++) {
            // Tabs sit 7 to a row, 38 px apart from x 13 and 22 px apart from y 35. For example,
            // tab 9 is clicked at 13 + 2 * 38 = 89, 35 + 22 = 57.
            List<String> frame = act("click " + (13 + i % 7 * 38) + " " + (35 + i / 7 * 22), "render");
            if (i == 0) assertTrue(frame.contains("text 8 258 \"28 items\""));
            else assertEquals(tabs.get(i), grid(frame), "tab " + i);
        }
    }

    @Test
    void searchIgnoresCaseAndOuterSpacesAndMatchesNameIdAndMod() {
        assertEquals("iron_ingot iron_pickaxe iron_axe iron_sword iron_helmet iron_boots iron_horse_armor raw_iron",
                grid(tome(SHOW_ALL, "click 60 10", "type  IRON ", "render")));
        // Six backspaces clear " IRON ", and "raw_iron" then matches by id.
        assertEquals("raw_iron", grid(act("backspace 6", "type raw_iron", "render")));
        // Eight backspaces clear "raw_iron". "example mod" matches the mod name, and grid keeps
        // the namespace of a non-Minecraft id.
        assertEquals("examplemod:ruby", grid(act("backspace 8", "type example mod", "render")));
    }

    @Test
    void craftableOnlyToggleIsSaved() {
        // The filter starts on, showing the 11 craftable items out of 28.
        assertTrue(tome("render").contains("text 8 258 \"11 items\""));
        assertTrue(act(SHOW_ALL, "render").contains("text 8 258 \"28 items\""));
        assertFalse(new TomeStore().isCraftableOnly());
    }

    @Test
    void transparentToggleDrawsNoBackgroundAndIsSaved() {
        // The solid background draws once, under the title and panel.
        assertEquals(1, tome("render").stream().filter(l -> l.endsWith(" C0101010")).count());
        // The toggle at (300, 30) turns the background off, so no fill is drawn at all.
        assertTrue(act("click 300 30", "render").stream().noneMatch(l -> l.startsWith("fill ")));
        assertTrue(new TomeStore().isTransparent());
    }

    @Test
    void bookPositionToggleIsSavedAndPlacesTheNextBookButton() {
        // The toggle at (300, 50) changes the label in the frame and saves the setting.
        assertTrue(shows(tome("click 300 50", "render"), "Book button: by recipe book"));
        assertTrue(new TomeStore().isBookByRecipeBook());
        // The same inventory position as in BookButtonTest, now reached through the toggle.
        assertTrue(act("open inventory", "render").contains(BookButtonTest.BOOK + "278 115 16 16"));
    }

    @Test
    void leftClickShowsTheItemAndItsFirstCraftingRecipe() {
        List<String> frame = tome("render");
        // cell gives the item's grid position as "X Y", which becomes the click's coordinates.
        frame = act("click " + cell(frame, "minecraft:wooden_sword"), "render");
        // The recipe is "- planks - / - planks - / - stick -": the empty slots keep the middle column.
        assertTrue(frame.containsAll(List.of("text 290 120 \"Wooden Sword\"", "text 290 131 \"Mod: Minecraft\"",
                "text 290 143 \"Craftable\"", "item 308 168 minecraft:oak_planks", "item 308 186 minecraft:oak_planks",
                "item 308 204 minecraft:stick")));
        // An iron ingot only has a smelting recipe, so the panel has no crafting grid to show even
        // though the item is craftable.
        assertTrue(shows(act("click " + cell(frame, "minecraft:iron_ingot"), "render"), "No crafting recipe"));
    }

    @Test
    void starAndUnstarWithThePanelButtonAndRightClick() {
        List<String> frame = tome("render");
        String bow = cell(frame, "minecraft:bow");
        // The star button shows from the first frame after a selection.
        frame = act("click " + cell(frame, "minecraft:wooden_sword"), "render", STAR_BUTTON, "click " + bow + " 1", "render");
        assertTrue(shows(frame, "Unstar"));
        // Two starred items give two star.png blits.
        assertEquals(2, frame.stream().filter(l -> l.startsWith("blit tome:textures/gui/star.png")).count());
        assertEquals(Set.of("minecraft:wooden_sword", "minecraft:bow"), new TomeStore().getStars());
        // The STARRED tab drops what is unstarred.
        assertEquals("wooden_sword bow", grid(act("click 241 57", "render")));
        // The wooden sword is still selected, so the panel button now unstars it.
        assertEquals("bow", grid(act(STAR_BUTTON, "render")));
        // A right click on the grid's first cell, where the bow now sits alone, unstars it and
        // empties the tab.
        assertEquals("", grid(act("click 10 78 1", "render")));
        assertTrue(new TomeStore().getStars().isEmpty());
    }

    @Test
    void wheelScrollsByRowsAndHoldsAtBothEnds() {
        Minecraft.getInstance().height = 120;  // one row of 13 cells
        // With 28 items and 13 to a row, the rows hold 13, 13 and 2 items. One notch down starts
        // the view at the 14th item.
        assertTrue(grid(tome(SHOW_ALL, "scroll 50 80 -1", "render")).startsWith("iron_boots "));
        // Five notches down stop at the last row, which holds the 27th and 28th items only.
        assertEquals("light_blue_wool red_wool", grid(act("scroll 50 80 -5", "render")));
        // Nine notches up stop at the first row again.
        assertTrue(grid(act("scroll 50 80 9", "render")).startsWith("iron_ingot "));
    }

    @Test
    void hoverTooltipShowsNameModAndCraftable() {
        String ruby = cell(tome(SHOW_ALL, "render"), "examplemod:ruby");
        // The tooltip is printed at the mouse position, with the name, the mod and the craftable
        // line.
        assertTrue(act("render " + ruby).contains("tooltip " + ruby + " \"Ruby\" \"Example Mod\" \"Not craftable\""));
    }

    @Test
    void closeButtonLeavesNoScreen() {
        // The click at (465, 11) hits the close button, after which no screen is left to render.
        assertEquals(List.of("frame none"), tome("click 465 11", "render"));
    }
}
