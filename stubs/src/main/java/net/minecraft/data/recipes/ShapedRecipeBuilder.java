// Stand-in for Minecraft: ShapedRecipeBuilder, only what the mod calls.
package net.minecraft.data.recipes;

public class ShapedRecipeBuilder implements RecipeBuilder {
    public net.minecraft.data.recipes.ShapedRecipeBuilder m_126127_(java.lang.Character a0, net.minecraft.world.level.ItemLike a1) { return null; } // define
    public net.minecraft.data.recipes.ShapedRecipeBuilder m_126130_(java.lang.String a0) { return null; } // pattern
    public static net.minecraft.data.recipes.ShapedRecipeBuilder m_245327_(net.minecraft.data.recipes.RecipeCategory a0, net.minecraft.world.level.ItemLike a1) { return null; } // shaped
    public static net.minecraft.data.recipes.ShapedRecipeBuilder m_246608_(net.minecraft.data.recipes.RecipeCategory a0, net.minecraft.world.level.ItemLike a1, int a2) { return null; } // shaped
}
