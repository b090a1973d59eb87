// Stand-in for Curios: CuriosDataProvider writes data/<modid>/curios/slots and curios/entities JSON.
package top.theillusivec4.curios.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class CuriosDataProvider implements DataProvider {
    private final String modId;
    private final PackOutput output;
    private final ExistingFileHelper fileHelper;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final Map<String, Data> files = new LinkedHashMap<>();

    public CuriosDataProvider(String modId, PackOutput output, ExistingFileHelper fileHelper,
                              CompletableFuture<HolderLookup.Provider> registries) {
        this.modId = modId;
        this.output = output;
        this.fileHelper = fileHelper;
        this.registries = registries;
    }

    public abstract void generate(HolderLookup.Provider registries, ExistingFileHelper fileHelper);

    public Data createSlot(String id) {
        return files.computeIfAbsent("slots/" + id, k -> new Data());
    }

    public Data createEntities(String id) {
        return files.computeIfAbsent("entities/" + id, k -> new Data());
    }

    @Override
    public void run() {
        files.clear();
        // Curios composes generation onto the registries future and returns a future from
        // run(CachedOutput); this stub blocks on the registries and writes each file at once.
        generate(registries.join(), fileHelper);
        files.forEach((path, data) -> output.writeJson("data/" + modId + "/curios/" + path + ".json", data.json));
    }

    /**
     * Curios' builder also sets replace, operation, cosmetic, validators and drop rules; this stub
     * writes only the keys below.
     */
    public static class Data {
        final JsonObject json = new JsonObject();

        public Data size(int size) {
            json.addProperty("size", size);
            return this;
        }

        public Data order(int order) {
            json.addProperty("order", order);
            return this;
        }

        public Data icon(ResourceLocation icon) {
            json.addProperty("icon", icon.toString());
            return this;
        }

        public Data useNativeGui(boolean value) {
            json.addProperty("use_native_gui", value);
            return this;
        }

        public Data renderToggle(boolean value) {
            json.addProperty("render_toggle", value);
            return this;
        }

        public Data addPlayer() {
            return add("entities", "minecraft:player");
        }

        public Data addSlots(String... slots) {
            for (String s : slots) add("slots", s);
            return this;
        }

        private Data add(String key, String value) {
            if (!json.has(key)) json.add(key, new JsonArray());
            json.getAsJsonArray(key).add(value);
            return this;
        }
    }
}
