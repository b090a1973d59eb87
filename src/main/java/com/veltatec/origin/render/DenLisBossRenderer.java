/*
 * Renders DenLisBoss through GeckoLib, with DenLisBossModel supplying its geometry, texture and
 * animation, and a 0.7 shadow.
 */
package com.veltatec.origin.render;

import com.veltatec.origin.Enitiy.DenLisBoss;
import com.veltatec.origin.Model.DenLisBossModel;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * DenLis Boss 的 GeckoLib 渲染器
 * 负责将模型、纹理和动画关联到实体
 */
public class DenLisBossRenderer extends GeoEntityRenderer<DenLisBoss> {

    public DenLisBossRenderer(EntityRendererProvider.Context renderManager) {
        // The shadow field is written after this call, so it replaces whatever value the parent
        // constructor left.
        super(renderManager, new DenLisBossModel());
        // 设置阴影大小
        this.f_114477_ = 0.7F;
    }
}
