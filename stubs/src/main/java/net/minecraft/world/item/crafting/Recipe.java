// Stand-in of Minecraft: a recipe, what it makes and from what.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;

public interface Recipe {
    ItemStack getResultItem(RegistryAccess registries);
    List<Ingredient> getIngredients();
}
