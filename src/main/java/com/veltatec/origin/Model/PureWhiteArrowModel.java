/*
 * Supplies GeckoLib resources for PureWhiteArrow; geometry and animation are fixed, while the
 * texture is chosen per call from the entity's isRedVariant flag.
 */
package com.veltatec.origin.Model;

import com.veltatec.origin.Enitiy.PureWhiteArrow;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class PureWhiteArrowModel extends GeoModel<PureWhiteArrow> {
    @Override
    public ResourceLocation getModelResource(PureWhiteArrow animatable) {
        return new ResourceLocation("origincore", "geo/pure_white_arrow.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(PureWhiteArrow animatable) {
        // Example: an arrow whose isRedVariant returns true renders pure_white_arrow_red.png over
        // the same geometry, and any other arrow gets pure_white_arrow.png.
        if (animatable.isRedVariant()) {
            return new ResourceLocation("origincore", "textures/entity/pure_white_arrow_red.png");
        }
        return new ResourceLocation("origincore", "textures/entity/pure_white_arrow.png");
    }

    @Override
    public ResourceLocation getAnimationResource(PureWhiteArrow animatable) {
        return new ResourceLocation("origincore", "animations/pure_white_arrow.animation.json");

    }
}
