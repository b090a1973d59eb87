// Stand-in for Minecraft: FinishedRecipe, only what the mod calls.
package net.minecraft.data.recipes;

public interface FinishedRecipe {
}
