/*
 * Checks how TomeStore saves to the test's own game directory. A fresh directory gives the
 * defaults. Values survive into new instances, and a fresh instance that sets one value keeps the
 * others already in the file. A config/tome/config.json that is not valid JSON gives the defaults
 * again.
 */
package com.syvonia.tome;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syvonia.tome.client.util.TomeStore;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class TomeStoreTest extends GameTest {
    private static List<Boolean> settings(TomeStore store) {
        return List.of(store.isCraftableOnly(), store.isTransparent(), store.isBookByRecipeBook());
    }

    @Test
    void defaultsThenKeptValuesThenDefaultsForBrokenConfig() throws IOException {
        TomeStore store = new TomeStore();
        // The defaults are craftable-only on, transparent off and book button in the corner.
        assertEquals(List.of(true, false, false), settings(store));
        assertTrue(store.getStars().isEmpty());
        store.setTransparent(true);
        store.toggleStar("minecraft:bow");
        // A first use that sets a value keeps the others from the file.
        new TomeStore().setCraftableOnly(false);
        TomeStore restarted = new TomeStore();
        assertEquals(List.of(false, true, false), settings(restarted));
        assertEquals(Set.of("minecraft:bow"), restarted.getStars());
        // GameTest gives each test its own game directory, so this overwrites only this test's
        // file.
        Files.writeString(gameDir.resolve("config/tome/config.json"), "{not json");
        assertEquals(List.of(true, false, false), settings(new TomeStore()));
    }
}
