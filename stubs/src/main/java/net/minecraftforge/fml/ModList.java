// Stand-in of Forge: the loaded mods by id.
package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public final class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Map<String, ModContainer> mods = new HashMap<>();

    public static ModList get() { return INSTANCE; }

    /**
     * Forge's ModList has no add; the loader fills it.
     */
    public void add(String modId, String displayName) { mods.put(modId, new ModContainer(displayName)); }

    public Optional<ModContainer> getModContainerById(String modId) { return Optional.ofNullable(mods.get(modId)); }
}
