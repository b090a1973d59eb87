/*
 * Renders DenLisTwo through GeckoLib with DenLisTwoModel and a 0.7 shadow, the same setup as the
 * DenLisBoss renderer.
 */
package com.veltatec.origin.render;

import com.veltatec.origin.Enitiy.DenLisTwo;
import com.veltatec.origin.Model.DenLisTwoModel;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * DenLisTwo 的 GeckoLib 渲染器
 */
public class DenLisTwoRenderer extends GeoEntityRenderer<DenLisTwo> {

    public DenLisTwoRenderer(EntityRendererProvider.Context renderManager) {
        // The shadow field is set after super, so the parent constructor's value is overwritten.
        super(renderManager, new DenLisTwoModel());
        // 设置阴影大小
        this.f_114477_ = 0.7F;
    }
}
