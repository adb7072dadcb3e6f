// Stand-in of Minecraft: values by id, in registration order.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class Registry<T> implements Iterable<T> {
    private final Map<ResourceLocation, T> byKey = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new HashMap<>();

    public void register(ResourceLocation key, T value) {
        byKey.put(key, value);
        keys.put(value, key);
    }

    public T get(ResourceLocation key) { return byKey.get(key); }

    /** Null for a value that was never registered. */
    public ResourceLocation getKey(T value) { return keys.get(value); }

    @Override public Iterator<T> iterator() { return byKey.values().iterator(); }
}
