// Stand-in for Forge: ItemModelBuilder, one item model's parent and textures.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public class ItemModelBuilder {
    final JsonObject json = new JsonObject();

    ItemModelBuilder(String parent) {
        json.addProperty("parent", parent);
    }

    /**
     * Unlike Forge, no check is made that the texture file exists.
     */
    public ItemModelBuilder texture(String key, ResourceLocation texture) {
        if (!json.has("textures")) json.add("textures", new JsonObject());
        json.getAsJsonObject("textures").addProperty(key, texture.toString());
        return this;
    }
}
