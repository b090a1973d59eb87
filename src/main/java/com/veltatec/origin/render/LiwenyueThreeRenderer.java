/*
 * Renders the LiwenyueThree entity through the GeckoLib entity renderer with a LiwenyueThreeModel
 * and a shadow value of 0.7, and adds a LiwenyueThreeBackRingLayer as an extra render layer.
 */
package com.veltatec.origin.render;

import com.veltatec.origin.Enitiy.LiwenyueThree;
import com.veltatec.origin.Model.LiwenyueThreeModel;
import com.veltatec.origin.client.backring.LiwenyueThreeBackRingLayer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class LiwenyueThreeRenderer extends GeoEntityRenderer<LiwenyueThree> {

    public LiwenyueThreeRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new LiwenyueThreeModel());
        this.f_114477_ = 0.7F; //设置阴影


        addRenderLayer(new LiwenyueThreeBackRingLayer(this));
    }
}
