// Stand-in for Minecraft: LootPoolEntryContainer; its Builder holds one pool entry's JSON.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public abstract class LootPoolEntryContainer {
    public static class Builder {
        protected final JsonObject json = new JsonObject();

        public Builder(String type) {
            json.addProperty("type", type);
        }

        // Host: adds a condition (its JSON), as vanilla's when(...) does.
        public Builder when(JsonObject condition) {
            if (!json.has("conditions")) json.add("conditions", new JsonArray());
            json.getAsJsonArray("conditions").add(condition);
            return this;
        }

        public JsonObject toJson() {
            return json;
        }
    }
}
