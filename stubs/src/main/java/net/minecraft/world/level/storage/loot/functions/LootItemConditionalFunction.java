// Stand-in for Minecraft: LootItemConditionalFunction; its Builder holds one function's JSON.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;

public abstract class LootItemConditionalFunction implements LootItemFunction {
    /**
     * This builder takes no conditions, unlike Minecraft's, which offers when().
     */
    public static class Builder implements LootItemFunction.Builder {
        private final JsonObject json = new JsonObject();

        Builder(String function) {
            json.addProperty("function", function);
        }

        JsonObject json() {
            return json;
        }

        @Override
        public JsonObject toJson() {
            return json;
        }
    }
}
