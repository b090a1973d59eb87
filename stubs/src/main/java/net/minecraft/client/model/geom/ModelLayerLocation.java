// Stand-in for Minecraft: ModelLayerLocation, only what the mod calls.
package net.minecraft.client.model.geom;

public class ModelLayerLocation {
}
