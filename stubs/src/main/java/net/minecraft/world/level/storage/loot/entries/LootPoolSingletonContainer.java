// Stand-in for Minecraft: LootPoolSingletonContainer; its Builder is an entry that takes item functions.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;

import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    public static class Builder extends LootPoolEntryContainer.Builder implements FunctionUserBuilder {
        /**
         * Stores only the name; Minecraft's builder also sets weight and quality.
         */
        Builder(String type, String name) {
            super(type);
            json.addProperty("name", name);
        }

        @Override
        public Builder m_79078_(LootItemFunction.Builder function) { // apply
            if (!json.has("functions")) json.add("functions", new JsonArray());
            json.getAsJsonArray("functions").add(function.toJson());
            return this;
        }
    }
}
