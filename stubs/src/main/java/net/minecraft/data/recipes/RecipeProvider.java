// Stand-in for Minecraft: RecipeProvider, only what the mod calls.
package net.minecraft.data.recipes;

public abstract class RecipeProvider {
    public void m_245200_(java.util.function.Consumer a0) {  } // buildRecipes
    public void m_245412_(java.util.function.Consumer a0, java.util.List a1, net.minecraft.data.recipes.RecipeCategory a2, net.minecraft.world.level.ItemLike a3, float a4, int a5, java.lang.String a6) {  } // oreBlasting
    public void m_246272_(java.util.function.Consumer a0, java.util.List a1, net.minecraft.data.recipes.RecipeCategory a2, net.minecraft.world.level.ItemLike a3, float a4, int a5, java.lang.String a6) {  } // oreSmelting
}
