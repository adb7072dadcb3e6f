// Stand-in of Minecraft: a recipe made on a crafting grid.
package net.minecraft.world.item.crafting;

public interface CraftingRecipe extends Recipe {}
