// Stand-in for Minecraft: ShapelessRecipeBuilder builds a crafting_shapeless recipe JSON.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class ShapelessRecipeBuilder implements RecipeBuilder {
    private final RecipeCategory category;
    private final Item result;
    private final int count;
    private final JsonArray ingredients = new JsonArray();
    private final Map<String, CriterionTriggerInstance> criteria = new LinkedHashMap<>();
    private String group;

    private ShapelessRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = result.m_5456_();
        this.count = count;
    }

    public static ShapelessRecipeBuilder m_246517_(RecipeCategory category, ItemLike result, int count) { // shapeless
        return new ShapelessRecipeBuilder(category, result, count);
    }

    public ShapelessRecipeBuilder m_126209_(ItemLike item) { // requires
        ingredients.add(RecipeProvider.item(item.m_5456_()));
        return this;
    }

    @Override
    public ShapelessRecipeBuilder m_126132_(String name, CriterionTriggerInstance criterion) { // unlockedBy
        criteria.put(name, criterion);
        return this;
    }

    @Override
    public ShapelessRecipeBuilder m_126145_(String group) { // group
        this.group = group;
        return this;
    }

    @Override
    public void m_176498_(Consumer<FinishedRecipe> writer) { // save
        // As in vanilla, a recipe with no criteria throws, but here the criteria build no
        // advancement, whereas vanilla saves one with the recipe.
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + RecipeProvider.id(result));
        JsonObject json = RecipeProvider.recipe("minecraft:crafting_shapeless", category, group);
        json.add("ingredients", ingredients);
        RecipeProvider.result(json, result, count);
        writer.accept(new FinishedRecipe(RecipeProvider.id(result), json));
    }
}
