// Stand-in for Minecraft: RecipeCategory, the recipe book category written as "category".
package net.minecraft.data.recipes;

public enum RecipeCategory {
    /**
     * Only MISC here; the real enum also has categories such as TOOLS and FOOD.
     */
    MISC;
}
