// Stand-in for Minecraft: LootTableProvider writes data/<ns>/loot_tables/<path>.json from its sub-providers.
package net.minecraft.data.loot;

import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootTableProvider implements DataProvider {
    private final PackOutput output;
    private final Set<ResourceLocation> requiredTables;
    private final List<SubProviderEntry> subProviders;

    public LootTableProvider(PackOutput output, Set<ResourceLocation> requiredTables, List<SubProviderEntry> subProviders) {
        this.output = output;
        this.requiredTables = requiredTables;
        this.subProviders = subProviders;
    }

    /**
     * Minecraft's run takes a CachedOutput, returns a CompletableFuture and validates every table;
     * this stub writes synchronously and checks only for duplicate ids and missing required ids.
     */
    @Override
    public void run() {
        Set<ResourceLocation> written = new java.util.HashSet<>();
        for (SubProviderEntry entry : subProviders) {
            entry.provider().get().generate((id, builder) -> {
                if (!written.add(id)) throw new IllegalStateException("Duplicate loot table " + id);
                output.writeJson("data/" + id.m_135827_() + "/loot_tables/" + id.m_135815_() + ".json",
                        builder.setParamSet(entry.paramSet()).build().toJson());
            });
        }
        for (ResourceLocation id : requiredTables) {
            if (!written.contains(id)) throw new IllegalStateException("Missing built-in table: " + id);
        }
    }

    public record SubProviderEntry(Supplier<LootTableSubProvider> provider, LootContextParamSet paramSet) {
    }
}
