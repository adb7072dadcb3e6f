/*
 * Checks where the book button sits on a container screen and what it does. It sits in the
 * window's top-right corner, or beside the inventory's recipe-book button once TomeStore has that
 * setting. Hovering it shows a tooltip, and clicking it opens TomeScreen. The click at 466, 14 is
 * the centre of the 20 px button at (456, 4).
 */
package com.syvonia.tome;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syvonia.tome.client.util.TomeStore;

import java.util.List;

import org.junit.jupiter.api.Test;

class BookButtonTest extends GameTest {
    static final String BOOK = "blit tome:textures/gui/book.png ";

    @Test
    void sitsInTheCornerOrBesideTheRecipeBook() {
        // The 16 px texture is centred in the 20 px button at (456, 4).
        assertTrue(act("open", "render").contains(BOOK + "458 6 16 16"));
        new TomeStore().setBookByRecipeBook(true);
        // The inventory's recipe-book button is at (256, 113), so the book button is at (276, 113).
        assertTrue(act("open inventory", "render").contains(BOOK + "278 115 16 16"));
        // A chest shows no recipe-book button, and its book stays in the corner with the setting
        // on.
        assertTrue(act("open", "render").contains(BOOK + "458 6 16 16"));
        // The click lands inside the button (x 456–475, y 4–23), so the next frame is TomeScreen's
        // and holds no book button.
        assertTrue(act("click 466 14", "render").stream().noneMatch(l -> l.startsWith(BOOK)));
    }

    @Test
    void opensTheTomeAndShowsItsTooltipOnHover() {
        List<String> chest = act("open", "render 466 14");
        assertTrue(chest.contains(BOOK + "458 6 16 16"));
        assertTrue(chest.contains("tooltip 456 28 \"Open the Tome\""));
        assertEquals("frame TomeScreen", act("click 466 14", "render").get(0));
    }
}
