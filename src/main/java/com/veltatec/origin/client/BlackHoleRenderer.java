/*
 * Renderer for the black hole entity that adds no drawing of its own: rendering delegates to
 * EntityRenderer, the visibility check rejects every entity, and the texture is a TextureAtlas
 * constant.
 */
package com.veltatec.origin.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.veltatec.origin.Enitiy.BlackHoleEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

public class BlackHoleRenderer extends EntityRenderer<BlackHoleEntity> {

    public BlackHoleRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Set after super(context), so these zeros replace whatever the superclass constructor
        // stored in both inherited fields.
        this.f_114477_ = 0f;
        this.f_114478_ = 0f;
    }

    @Override
    public void m_7392_(BlackHoleEntity entity, float entityYaw, float partialTick, PoseStack poseStack,
                        MultiBufferSource bufferSource, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    public boolean m_5523_(BlackHoleEntity entity, Frustum frustum, double camX, double camY, double camZ) {
        // Returns false for every entity and camera position, without consulting the frustum.
        return false;
    }

    @Override
    public ResourceLocation m_5478_(BlackHoleEntity entity) {
        return TextureAtlas.f_118259_;
    }
}
