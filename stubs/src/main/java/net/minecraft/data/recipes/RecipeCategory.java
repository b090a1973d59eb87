// Stand-in for Minecraft: RecipeCategory, only what the mod calls.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    ;
}
