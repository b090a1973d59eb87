// Stand-in for Minecraft: LootPool, rolls and entries (as JSON) with Forge's pool name.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootPool {
    private final String name;
    private final JsonObject json;

    private LootPool(String name, JsonObject json) {
        this.name = name;
        this.json = json;
    }

    public static Builder m_79043_() { // lootPool
        return new Builder();
    }

    static LootPool fromJson(JsonObject json) {
        // A pool JSON with no name gets a null name here, while Forge's deserializer fills in a
        // generated one.
        return new LootPool(json.has("name") ? json.get("name").getAsString() : null, json);
    }

    public String getName() {
        return name;
    }

    public JsonObject toJson() {
        return json;
    }

    public static class Builder {
        private final JsonObject json = new JsonObject();
        private final JsonArray entries = new JsonArray();
        private String name;

        Builder() {
            m_165133_(ConstantValue.m_165692_(1.0F));
            m_165135_(ConstantValue.m_165692_(0.0F));
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder m_165133_(NumberProvider rolls) { // setRolls
            json.add("rolls", rolls.toJson());
            return this;
        }

        public Builder m_165135_(NumberProvider bonusRolls) { // setBonusRolls
            json.add("bonus_rolls", bonusRolls.toJson());
            return this;
        }

        public Builder m_79076_(LootPoolEntryContainer.Builder entry) { // add
            entries.add(entry.toJson());
            return this;
        }

        // Host: adds a pool condition (its JSON).
        public Builder when(JsonObject condition) {
            if (!json.has("conditions")) json.add("conditions", new JsonArray());
            json.getAsJsonArray("conditions").add(condition);
            return this;
        }

        public LootPool m_79082_() { // build
            JsonObject out = new JsonObject();
            if (name != null) out.addProperty("name", name);
            json.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
            out.add("entries", entries);
            // The pool shares the builder's JSON arrays, so later add or when calls also change
            // pools already built, while Minecraft's pools keep their own lists.
            return new LootPool(name, out);
        }
    }
}
