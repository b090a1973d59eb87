// Stand-in for Forge: BlockStateProvider writes blockstates/, models/block and block item models.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockStateProvider implements DataProvider {
    private final PackOutput output;

    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper exFileHelper) {
        // The modid and exFileHelper arguments are ignored here, whereas Forge's provider uses the
        // helper to check that referenced textures and parent models exist and fails when one is
        // absent.
        this.output = output;
    }

    protected abstract void registerStatesAndModels();

    @Override
    public void run() {
        registerStatesAndModels();
    }

    // Writes models/block/<name>.json (cube_all with texture block/<name>) and returns the model id.
    public ResourceLocation cubeAll(Block block) {
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(block);
        ResourceLocation model = new ResourceLocation(key.m_135827_(), "block/" + key.m_135815_());
        JsonObject textures = new JsonObject();
        textures.addProperty("all", model.toString());
        JsonObject json = new JsonObject();
        json.addProperty("parent", "minecraft:block/cube_all");
        json.add("textures", textures);
        write(key, "models/block/", json);
        return model;
    }

    // Writes blockstates/<name>.json with the one variant and models/item/<name>.json parented to the model.
    public void simpleBlockWithItem(Block block, ResourceLocation model) {
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(block);
        JsonObject variant = new JsonObject();
        variant.addProperty("model", model.toString());
        JsonObject variants = new JsonObject();
        variants.add("", variant);
        JsonObject state = new JsonObject();
        state.add("variants", variants);
        write(key, "blockstates/", state);
        JsonObject item = new JsonObject();
        item.addProperty("parent", model.toString());
        write(key, "models/item/", item);
    }

    private void write(ResourceLocation key, String dir, JsonObject json) {
        output.writeJson("assets/" + key.m_135827_() + "/" + dir + key.m_135815_() + ".json", json);
    }
}
