/*
 * Supplies fixed GeckoLib resource paths for LiwenyueBoss.
 */
package com.veltatec.origin.Model;

import com.veltatec.origin.Enitiy.LiwenyueBoss;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class LiwenyueModel extends GeoModel<LiwenyueBoss> {
    @Override
    public ResourceLocation getModelResource(LiwenyueBoss animatable) {
        // These three paths are the ones LiwenyueTwoModel uses outside its ritual state, so edits
        // to these files affect both entities.
        return new ResourceLocation("origincore", "geo/liwenyue.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(LiwenyueBoss animatable) {
        return new ResourceLocation("origincore", "textures/entity/liwenyue.png");
    }

    @Override
    public ResourceLocation getAnimationResource(LiwenyueBoss animatable) {
        return new ResourceLocation("origincore", "animations/liwenyue.animation.json");
    }
}
