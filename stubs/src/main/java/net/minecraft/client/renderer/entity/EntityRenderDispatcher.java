// Stand-in for Minecraft: EntityRenderDispatcher, only what the mod calls.
package net.minecraft.client.renderer.entity;

public class EntityRenderDispatcher {
    public org.joml.Quaternionf m_253208_() { return null; } // cameraOrientation
}
