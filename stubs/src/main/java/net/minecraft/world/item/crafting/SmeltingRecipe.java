// Stand-in of Minecraft: a furnace recipe, which is not a crafting recipe.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;

public record SmeltingRecipe(ItemStack result, Ingredient input) implements Recipe {
    @Override public ItemStack getResultItem(RegistryAccess registries) { return result; }
    @Override public List<Ingredient> getIngredients() { return List.of(input); }
}
