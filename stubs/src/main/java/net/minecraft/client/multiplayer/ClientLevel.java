// Stand-in of Minecraft: the loaded world as the client sees it.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.crafting.RecipeManager;

public final class ClientLevel {
    private final RecipeManager recipes = new RecipeManager();
    private final RegistryAccess registries = new RegistryAccess();

    public RecipeManager getRecipeManager() { return recipes; }
    public RegistryAccess registryAccess() { return registries; }
}
