// Stand-in for Minecraft: RecipeProvider writes each recipe the mod builds to data/<ns>/recipes/<path>.json.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class RecipeProvider implements DataProvider {
    private final PackOutput output;

    public RecipeProvider(PackOutput output) {
        this.output = output;
    }

    protected abstract void m_245200_(Consumer<FinishedRecipe> writer); // buildRecipes

    /**
     * Minecraft's run takes a CachedOutput, returns a CompletableFuture and also writes each
     * recipe's unlock advancement; this stub writes only the recipe JSON, synchronously.
     */
    @Override
    public void run() {
        Set<ResourceLocation> seen = new HashSet<>();
        m_245200_(r -> {
            if (!seen.add(r.id())) throw new IllegalStateException("Duplicate recipe " + r.id());
            output.writeJson("data/" + r.id().m_135827_() + "/recipes/" + r.id().m_135815_() + ".json", r.json());
        });
    }

    protected static void m_246272_(Consumer<FinishedRecipe> writer, List<ItemLike> inputs, RecipeCategory category, ItemLike result, float experience, int time, String group) { // oreSmelting
        cooking(writer, "smelting", inputs, category, result, experience, time, group);
    }

    protected static void m_245412_(Consumer<FinishedRecipe> writer, List<ItemLike> inputs, RecipeCategory category, ItemLike result, float experience, int time, String group) { // oreBlasting
        cooking(writer, "blasting", inputs, category, result, experience, time, group);
    }

    // One recipe per input, id <result>_from_<type>_<input>.
    private static void cooking(Consumer<FinishedRecipe> writer, String type, List<ItemLike> inputs, RecipeCategory category,
                                ItemLike result, float experience, int time, String group) {
        ResourceLocation out = id(result.m_5456_());
        for (ItemLike input : inputs) {
            JsonObject json = recipe("minecraft:" + type, category, group);
            json.add("ingredient", item(input.m_5456_()));
            json.addProperty("result", out.toString());
            json.addProperty("experience", experience);
            json.addProperty("cookingtime", time);
            ResourceLocation in = id(input.m_5456_());
            // The id keeps the result's namespace here, while vanilla oreCooking saves under a
            // plain string id, which lands in the minecraft namespace; vanilla also adds an unlock
            // criterion that this stub omits.
            writer.accept(new FinishedRecipe(new ResourceLocation(out.m_135827_(),
                    out.m_135815_() + "_from_" + type + "_" + in.m_135815_()), json));
        }
    }

    static ResourceLocation id(Item item) {
        return ForgeRegistries.ITEMS.getKey(item);
    }

    static JsonObject item(Item item) {
        JsonObject json = new JsonObject();
        json.addProperty("item", id(item).toString());
        return json;
    }

    static JsonObject recipe(String type, RecipeCategory category, String group) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty("category", category.name().toLowerCase());
        if (group != null) json.addProperty("group", group);
        return json;
    }

    static void result(JsonObject json, Item item, int count) {
        JsonObject result = item(item);
        if (count > 1) result.addProperty("count", count);
        json.add("result", result);
    }
}
