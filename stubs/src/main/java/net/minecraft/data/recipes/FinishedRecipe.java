// Stand-in for Minecraft: FinishedRecipe, a built recipe's id and its JSON.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

/**
 * Unlike the real interface, holds no advancement JSON and no serializer.
 */
public record FinishedRecipe(ResourceLocation id, JsonObject json) {
}
