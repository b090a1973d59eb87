// Stand-in for Minecraft: ModelPart, only what the mod calls.
package net.minecraft.client.model.geom;

public class ModelPart {
}
