/*
 * Supplies GeckoLib resource paths for DenLisTwo; each getter ignores the entity and returns a
 * fixed location under origincore.
 */
package com.veltatec.origin.Model;

import com.veltatec.origin.Enitiy.DenLisTwo;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class DenLisTwoModel extends GeoModel<DenLisTwo> {
    @Override
    public ResourceLocation getModelResource(DenLisTwo animatable) {
        return new ResourceLocation("origincore", "geo/den_lis.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(DenLisTwo animatable) {
        return new ResourceLocation("origincore", "textures/entity/den_lis.png");
    }

    @Override
    public ResourceLocation getAnimationResource(DenLisTwo animatable) {
        // The den_lis_boss_2 animation is the only resource that differs from DenLisBossModel,
        // which uses the same geometry and texture.
        return new ResourceLocation("origincore", "animations/den_lis_boss_2.animation.json");
    }
}
