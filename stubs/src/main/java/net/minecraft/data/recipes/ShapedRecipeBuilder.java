// Stand-in for Minecraft: ShapedRecipeBuilder builds a crafting_shaped recipe JSON.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class ShapedRecipeBuilder implements RecipeBuilder {
    private final RecipeCategory category;
    private final Item result;
    private final int count;
    private final JsonArray pattern = new JsonArray();
    private final Map<Character, Item> key = new LinkedHashMap<>();
    private final Map<String, CriterionTriggerInstance> criteria = new LinkedHashMap<>();
    private String group;

    private ShapedRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
        this.category = category;
        this.result = result.m_5456_();
        this.count = count;
    }

    public static ShapedRecipeBuilder m_245327_(RecipeCategory category, ItemLike result) { // shaped
        return new ShapedRecipeBuilder(category, result, 1);
    }

    public static ShapedRecipeBuilder m_246608_(RecipeCategory category, ItemLike result, int count) { // shaped
        return new ShapedRecipeBuilder(category, result, count);
    }

    public ShapedRecipeBuilder m_126127_(Character symbol, ItemLike item) { // define
        if (key.put(symbol, item.m_5456_()) != null) throw new IllegalArgumentException("Symbol '" + symbol + "' is already defined!");
        return this;
    }

    /**
     * Vanilla throws when a row's width differs from the first row's; this stub accepts rows of
     * any width.
     */
    public ShapedRecipeBuilder m_126130_(String row) { // pattern
        pattern.add(row);
        return this;
    }

    @Override
    public ShapedRecipeBuilder m_126132_(String name, CriterionTriggerInstance criterion) { // unlockedBy
        criteria.put(name, criterion);
        return this;
    }

    @Override
    public ShapedRecipeBuilder m_126145_(String group) { // group
        this.group = group;
        return this;
    }

    @Override
    public void m_176498_(Consumer<FinishedRecipe> writer) { // save
        // Vanilla also rejects an empty pattern and builds an unlock advancement from the
        // criteria; this stub does neither.
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + RecipeProvider.id(result));
        StringBuilder used = new StringBuilder();
        pattern.forEach(row -> used.append(row.getAsString().replace(" ", "")));
        for (char c : used.toString().toCharArray()) {
            if (!key.containsKey(c)) throw new IllegalStateException("Pattern references symbol '" + c + "' but it's not defined");
        }
        for (char c : key.keySet()) {
            if (used.indexOf(String.valueOf(c)) < 0) throw new IllegalStateException("Ingredient '" + c + "' is defined but not used in pattern");
        }
        JsonObject keys = new JsonObject();
        key.forEach((c, item) -> keys.add(String.valueOf(c), RecipeProvider.item(item)));
        JsonObject json = RecipeProvider.recipe("minecraft:crafting_shaped", category, group);
        json.add("pattern", pattern);
        json.add("key", keys);
        RecipeProvider.result(json, result, count);
        writer.accept(new FinishedRecipe(RecipeProvider.id(result), json));
    }
}
