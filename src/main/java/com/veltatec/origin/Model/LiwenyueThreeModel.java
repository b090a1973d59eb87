/*
 * Maps LiwenyueThree to its GeckoLib geometry, texture and animation, all from the liwenyue_2
 * resource set.
 */
package com.veltatec.origin.Model;

import com.veltatec.origin.Enitiy.LiwenyueThree;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class LiwenyueThreeModel extends GeoModel<LiwenyueThree> {
    
    /**
     * Built once at class load, these same instances are returned on every call, unlike sibling
     * models that create a ResourceLocation per call; the entity argument is never consulted.
     */
    private static final ResourceLocation MODEL = new ResourceLocation("origincore", "geo/liwenyue_2.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("origincore", "textures/entity/liwenyue_2.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("origincore", "animations/liwenyue_2.animation.json");

    @Override
    public ResourceLocation getModelResource(LiwenyueThree animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(LiwenyueThree animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(LiwenyueThree animatable) {
        return ANIMATION;
    }
}
