// Stand-in for Forge: ItemModelProvider writes assets/<modid>/models/item/<name>.json.
package net.minecraftforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class ItemModelProvider implements DataProvider {
    private final PackOutput output;
    private final String modid;
    private final Map<String, ItemModelBuilder> models = new LinkedHashMap<>();

    /**
     * existingFileHelper is ignored here, so parent models are never checked to exist, as Forge
     * does.
     */
    public ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
    }

    protected abstract void registerModels();

    // A parent without a namespace is a vanilla model ("item/generated" -> "minecraft:item/generated").
    public ItemModelBuilder withExistingParent(String name, String parent) {
        ItemModelBuilder builder = new ItemModelBuilder(parent.contains(":") ? parent : "minecraft:" + parent);
        models.put(name, builder);
        return builder;
    }

    @Override
    public void run() {
        models.clear();
        registerModels();
        models.forEach((name, b) -> output.writeJson("assets/" + modid + "/models/item/" + name + ".json", b.json));
    }
}
