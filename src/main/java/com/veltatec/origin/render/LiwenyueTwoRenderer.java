/*
 * Renders the LiwenyueTwo entity through the GeckoLib entity renderer with a LiwenyueTwoModel and
 * a shadow value of 0.7.
 */
package com.veltatec.origin.render;

import com.veltatec.origin.Enitiy.LiwenyueTwo;
import com.veltatec.origin.Model.LiwenyueTwoModel;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class LiwenyueTwoRenderer extends GeoEntityRenderer<LiwenyueTwo> {

    public LiwenyueTwoRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new LiwenyueTwoModel());
        this.f_114477_ = 0.7F; //设置阴影
    }
}
