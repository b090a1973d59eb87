/*
 * Renders the LiwenyueBoss entity through the GeckoLib entity renderer with a LiwenyueModel and a
 * shadow value of 0.7.
 */
package com.veltatec.origin.render;

import com.veltatec.origin.Enitiy.LiwenyueBoss;
import com.veltatec.origin.Model.LiwenyueModel;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class LiwenyueRenderer extends GeoEntityRenderer<LiwenyueBoss> {

    public LiwenyueRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new LiwenyueModel());
        this.f_114477_ = 0.7F; //设置阴影
    }
}
