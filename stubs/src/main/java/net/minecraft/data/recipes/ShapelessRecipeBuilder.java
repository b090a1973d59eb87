// Stand-in for Minecraft: ShapelessRecipeBuilder, only what the mod calls.
package net.minecraft.data.recipes;

public class ShapelessRecipeBuilder implements RecipeBuilder {
    public net.minecraft.data.recipes.ShapelessRecipeBuilder m_126209_(net.minecraft.world.level.ItemLike a0) { return null; } // requires
    public static net.minecraft.data.recipes.ShapelessRecipeBuilder m_246517_(net.minecraft.data.recipes.RecipeCategory a0, net.minecraft.world.level.ItemLike a1, int a2) { return null; } // shapeless
}
