// Stand-in for Minecraft: ModelLayers, only what the mod calls.
package net.minecraft.client.model.geom;

public class ModelLayers {
    public static net.minecraft.client.model.geom.ModelLayerLocation f_171162_; // PLAYER
    public static net.minecraft.client.model.geom.ModelLayerLocation f_171166_; // PLAYER_SLIM
}
