// Stand-in of Minecraft: a crafting recipe, its ingredients in grid order.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;

public record ShapedRecipe(ItemStack result, List<Ingredient> ingredients) implements CraftingRecipe {
    @Override public ItemStack getResultItem(RegistryAccess registries) { return result; }
    @Override public List<Ingredient> getIngredients() { return ingredients; }
}
