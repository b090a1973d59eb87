// Stand-in for Minecraft: LootTable, its parameter set and pools; Forge lets handlers add pools until it is frozen.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

public class LootTable {
    /**
     * The empty table here has a null parameter set, so toJson writes no type for it; Minecraft's
     * empty table carries the empty parameter set instead.
     */
    public static final LootTable f_79105_ = new LootTable(null); // EMPTY
    private final LootContextParamSet paramSet;
    private final List<LootPool> pools = new ArrayList<>();
    private boolean frozen;

    private LootTable(LootContextParamSet paramSet) {
        this.paramSet = paramSet;
    }

    public LootContextParamSet m_79122_() { // getParamSet
        return paramSet;
    }

    public List<LootPool> getPools() {
        return pools;
    }

    public LootPool getPool(String name) {
        return pools.stream().filter(p -> name.equals(p.getName())).findFirst().orElse(null);
    }

    public void addPool(LootPool pool) {
        if (frozen) throw new RuntimeException("Attempted to modify LootTable after being finalized!");
        if (pool.getName() != null && getPool(pool.getName()) != null) throw new RuntimeException("Attempted to add a duplicate pool to loot table: " + pool.getName());
        pools.add(pool);
    }

    public boolean isFrozen() {
        return frozen;
    }

    // Host: the loader freezes each table after LootTableLoadEvent.
    public void freeze() {
        frozen = true;
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (paramSet != null) json.addProperty("type", paramSet.toString());
        JsonArray array = new JsonArray();
        pools.forEach(p -> array.add(p.toJson()));
        json.add("pools", array);
        return json;
    }

    // Host: a table as a data pack holds it (the loader reads data/<ns>/loot_tables/<path>.json).
    public static LootTable fromJson(JsonObject json) {
        String type = json.has("type") ? json.get("type").getAsString() : "minecraft:generic";
        // Any type other than chest or block becomes a new set named by the string, so an unknown
        // type is accepted here, where Minecraft rejects it while parsing.
        LootTable table = new LootTable(type.equals("minecraft:chest") ? LootContextParamSets.f_81411_
                : type.equals("minecraft:block") ? LootContextParamSets.f_81421_ : new LootContextParamSet(type));
        if (json.has("pools")) json.getAsJsonArray("pools").forEach(p -> table.addPool(LootPool.fromJson(p.getAsJsonObject())));
        return table;
    }

    public static Builder lootTable() {
        return new Builder();
    }

    public static class Builder {
        private final List<LootPool.Builder> pools = new ArrayList<>();
        private LootContextParamSet paramSet;

        public Builder withPool(LootPool.Builder pool) {
            pools.add(pool);
            return this;
        }

        public Builder setParamSet(LootContextParamSet paramSet) {
            this.paramSet = paramSet;
            return this;
        }

        public LootTable build() {
            LootTable table = new LootTable(paramSet);
            pools.forEach(p -> table.addPool(p.m_79082_()));
            return table;
        }
    }
}
