/*
 * Points GeckoLib at fixed geometry, texture and animation files for DenLisBoss in the origincore
 * namespace, whatever the entity's state.
 */
package com.veltatec.origin.Model;

import com.veltatec.origin.Enitiy.DenLisBoss;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class DenLisBossModel extends GeoModel<DenLisBoss> {
    @Override
    public ResourceLocation getModelResource(DenLisBoss animatable) {
        return new ResourceLocation("origincore", "geo/den_lis.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(DenLisBoss animatable) {
        return new ResourceLocation("origincore", "textures/entity/den_lis.png");
    }

    @Override
    public ResourceLocation getAnimationResource(DenLisBoss animatable) {
        // Geometry and texture are shared with DenLisTwoModel; only this animation file differs.
        return new ResourceLocation("origincore", "animations/den_lis_boss.animation.json");
    }
}
