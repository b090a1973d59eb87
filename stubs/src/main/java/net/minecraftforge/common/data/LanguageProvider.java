// Stand-in for Forge: LanguageProvider writes assets/<modid>/lang/<locale>.json.
package net.minecraftforge.common.data;

import com.google.gson.JsonObject;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class LanguageProvider implements DataProvider {
    private final PackOutput output;
    private final String modid;
    private final String locale;
    private JsonObject data;

    public LanguageProvider(PackOutput output, String modid, String locale) {
        this.output = output;
        this.modid = modid;
        this.locale = locale;
    }

    protected abstract void addTranslations();

    public void add(Item item, String name) {
        add(key("item", ForgeRegistries.ITEMS.getKey(item)), name);
    }

    public void add(Block block, String name) {
        add(key("block", ForgeRegistries.BLOCKS.getKey(block)), name);
    }

    public void add(String key, String value) {
        if (data.has(key)) throw new IllegalStateException("Duplicate translation key " + key);
        data.addProperty(key, value);
    }

    private static String key(String kind, ResourceLocation id) {
        return kind + "." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    @Override
    public void run() {
        data = new JsonObject();
        addTranslations();
        // Writes the file even with no translations, where Forge skips an empty language file.
        output.writeJson("assets/" + modid + "/lang/" + locale + ".json", data);
    }
}
