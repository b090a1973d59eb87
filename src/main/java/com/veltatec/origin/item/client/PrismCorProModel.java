/*
 * GeckoLib model for PrismCorPro that points its geometry, texture and animation lookups at fixed
 * files in the origincore namespace. The animatable argument is ignored, so every instance shares
 * the same three resources.
 */
package com.veltatec.origin.item.client;

import com.veltatec.origin.item.custom.PrismCorPro;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class PrismCorProModel extends GeoModel<PrismCorPro> {
    @Override public ResourceLocation getModelResource(PrismCorPro animatable) {
        return new ResourceLocation("origincore", "geo/prism_color_pro.geo.json");
    }

    @Override public ResourceLocation getTextureResource(PrismCorPro animatable) {
        return new ResourceLocation("origincore", "textures/item/prism_color_pro_item.png");
    }

    @Override public ResourceLocation getAnimationResource(PrismCorPro animatable) {
        return new ResourceLocation("origincore", "animations/prism_color_pro.animation.json");
    }
}
