// Stand-in for Minecraft: MultiBufferSource, only what the mod calls.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
    default com.mojang.blaze3d.vertex.VertexConsumer m_6299_(net.minecraft.client.renderer.RenderType a0) { return null; } // getBuffer
}
