/*
 * Draws MfdanEntity through GeckoLib's GeoEntityRenderer using a new MfdanModel; the only other
 * setting is the inherited f_114477_, set to 0.3.
 */
package com.veltatec.origin.render;

import com.veltatec.origin.Enitiy.Enitiycz.MfdanEntity;
import com.veltatec.origin.Model.MfdanModel;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MfdanRenderer extends GeoEntityRenderer<MfdanEntity> {

    public MfdanRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new MfdanModel());
        this.f_114477_ = 0.3f;
    }

}
