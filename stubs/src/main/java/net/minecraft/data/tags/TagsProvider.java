// Stand-in for Minecraft: TagsProvider collects tag entries and writes data/<ns>/tags/<kind>/<path>.json.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public abstract class TagsProvider<T> implements DataProvider {
    private final PackOutput output;
    private final String kind;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    protected final Map<TagKey<T>, TagAppender<T>> builders = new LinkedHashMap<>();

    protected TagsProvider(PackOutput output, String kind, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        this.output = output;
        this.kind = kind;
        this.lookupProvider = lookupProvider;
    }

    protected abstract void m_6577_(HolderLookup.Provider provider); // addTags

    protected TagAppender<T> m_206424_(TagKey<T> tag) { // tag
        return builders.computeIfAbsent(tag, k -> new TagAppender<>());
    }

    /**
     * Minecraft's run returns a CompletableFuture and first throws if any entry refers to an
     * element or tag that does not exist; this stub writes each tag synchronously without that
     * check.
     */
    @Override
    public void run() {
        builders.clear();
        m_6577_(lookupProvider.join());
        builders.forEach((tag, appender) -> {
            ResourceLocation id = tag.location();
            JsonObject json = new JsonObject();
            json.addProperty("replace", false);
            json.add("values", appender.values);
            output.writeJson("data/" + id.m_135827_() + "/tags/" + kind + "/" + id.m_135815_() + ".json", json);
        });
    }

    public static class TagAppender<T> {
        protected final JsonArray values = new JsonArray();
    }
}
