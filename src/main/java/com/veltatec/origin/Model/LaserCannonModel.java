/*
 * Gives GeckoLib the geometry, texture and animation locations for LaserCannonEntity; each getter
 * builds a new fixed ResourceLocation per call, independent of the entity's state.
 */
package com.veltatec.origin.Model;

import com.veltatec.origin.Enitiy.Enitiycz.LaserCannonEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * 激光巨炮模型提供者
 */
public class LaserCannonModel extends GeoModel<LaserCannonEntity> {
    
    @Override
    public ResourceLocation getModelResource(LaserCannonEntity animatable) {
        return new ResourceLocation("origincore", "geo/laser_cannon.geo.json");
    }
    
    @Override
    public ResourceLocation getTextureResource(LaserCannonEntity animatable) {
        return new ResourceLocation("origincore", "textures/entity/laser_cannon.png");
    }
    
    @Override
    public ResourceLocation getAnimationResource(LaserCannonEntity animatable) {
        // The animation comes from the gundongl file rather than a laser_cannon file, so renaming
        // the resource set must touch this path separately.
        return new ResourceLocation("origincore", "animations/gundongl.animation.json");
    }
}
