/*
 * Defines one render type, BACK_RING, for the back ring. It draws quads with the shader held by
 * LiwenyueBackRingShaders, no texture, additive blending and a less-or-equal depth test. Colour is
 * written but depth is not. Face culling, lightmap and overlay are all off. The layer takes its
 * vertex buffer from this type after it has set the shader's uniforms.
 */
package com.veltatec.origin.client.backring;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;

/**
 * Extends RenderType so that BACK_RING can reach the protected state-shard classes and factory it
 * uses.
 */
public final class LiwenyueBackRingRenderType extends RenderType {
    /**
     * OpenGL's GL_LEQUAL value, so a fragment at equal depth still passes the test.
     */
    private static final int GL_LEQUAL = 515;
    private static final int BUFFER_SIZE = 1536;

    public static final RenderType BACK_RING = m_173215_(
            "origincore:liwenyue_back_ring",
            DefaultVertexFormat.f_85818_,
            VertexFormat.Mode.QUADS,
            BUFFER_SIZE,
            false,
            false,
            CompositeState.m_110628_()
                    .m_173292_(new ShaderStateShard(LiwenyueBackRingShaders::getShader))
                    .m_173290_(new EmptyTextureStateShard(() -> {}, () -> {}))
                    .m_110685_(new TransparencyStateShard(
                            "origincore_liwenyue_back_ring_additive",
                            () -> {
                                RenderSystem.enableBlend();
                                // The source colour, scaled by its alpha, is added to what is
                                // already drawn. Overlapping shells therefore brighten one another
                                // instead of covering each other.
                                RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);
                            },
                            RenderSystem::disableBlend))
                    .m_110663_(new DepthTestStateShard("origincore_liwenyue_back_ring_lequal", GL_LEQUAL))
                    .m_110687_(new WriteMaskStateShard(true, false))
                    .m_110661_(new CullStateShard(false))
                    .m_110671_(new LightmapStateShard(false))
                    .m_110677_(new OverlayStateShard(false))
                    .m_110691_(false));

    private LiwenyueBackRingRenderType(String name, VertexFormat format, VertexFormat.Mode mode,
                                       int bufferSize, boolean affectsCrumbling, boolean sortOnUpload,
                                       Runnable setupState, Runnable clearState) {
        super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
    }
}
