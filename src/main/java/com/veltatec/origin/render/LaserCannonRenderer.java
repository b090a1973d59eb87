/*
 * Renders LaserCannonEntity with GeckoLib. It turns the model to the yaw and pitch the entity
 * carries in synced fields and stretches it along Z to the current laser length. It draws no
 * shadow and is never frustum-culled, so the beam stays visible even when the entity's own box is
 * off screen.
 */
package com.veltatec.origin.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.veltatec.origin.Enitiy.Enitiycz.LaserCannonEntity;
import com.veltatec.origin.Model.LaserCannonModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * 激光炮的 GeckoLib 实体渲染器。
 */
public class LaserCannonRenderer extends GeoEntityRenderer<LaserCannonEntity> {

    public LaserCannonRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new LaserCannonModel());
        this.f_114477_ = 0.0F; // 无影子
    }

    @Override
    public boolean m_5523_(LaserCannonEntity entity, Frustum frustum, double camX, double camY, double camZ) {
        return true; // 始终渲染，跳过视锥剔除
    }

    @Override
    public void m_7392_(LaserCannonEntity entity, float entityYaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // The pose changes below are bracketed by this call and the matching one after super, so
        // the rotations and scale do not carry over to later draws.
        poseStack.m_85836_();

        // 从同步字段读取瞄准角度，应用到模型 poseStack
        float syncedYaw = entity.getSyncedYaw();
        float syncedPitch = entity.getSyncedPitch();
        // Example: syncedYaw 90 gives a Y rotation of -90 + 180 = 90 degrees.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-syncedYaw + 180.0F));  // Y 轴偏航
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-syncedPitch));  // X 轴俯仰

        // 应用激光长度缩放 (Z 轴)
        float laserLength = entity.getLaserLength();
        // A length of zero or less leaves the model at its default size; for example, laserLength
        // 6 gives scaleZ 2, and 1.5 gives 0.5.
        if (laserLength > 0f) {
            // 模型默认长度按 3 格计，缩放到 laserLength
            float scaleZ = laserLength / 3.0f;
            poseStack.m_85841_(1.0f, 1.0f, scaleZ);
        }

        // Rotations and scale are applied before this call, so the GeckoLib model is drawn inside
        // the transformed pose.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);

        poseStack.m_85849_();
    }
}
