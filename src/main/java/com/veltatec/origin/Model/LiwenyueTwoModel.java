/*
 * Chooses GeckoLib resources for LiwenyueTwo by the entity's isRitualActive flag; the default set
 * matches LiwenyueModel's liwenyue files and the ritual set uses liwenyue_1.
 */
package com.veltatec.origin.Model;

import com.veltatec.origin.Enitiy.LiwenyueTwo;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class LiwenyueTwoModel extends GeoModel<LiwenyueTwo> {
    
    private static final ResourceLocation MODEL = new ResourceLocation("origincore", "geo/liwenyue.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("origincore", "textures/entity/liwenyue.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("origincore", "animations/liwenyue.animation.json");
    
    /**
     * Each getter reads isRitualActive on its own, so the three resources stay consistent only
     * while the flag does not change between those calls.
     */
    private static final ResourceLocation RITUAL_MODEL = new ResourceLocation("origincore", "geo/liwenyue_1.geo.json");
    private static final ResourceLocation RITUAL_TEXTURE = new ResourceLocation("origincore", "textures/entity/liwenyue_1.png");
    private static final ResourceLocation RITUAL_ANIMATION = new ResourceLocation("origincore", "animations/liwenyue_1.animation.json");

    @Override
    public ResourceLocation getModelResource(LiwenyueTwo animatable) {
        // Example: while isRitualActive returns true, geometry comes from geo/liwenyue_1.geo.json,
        // and once it returns false the next call yields geo/liwenyue.geo.json.
        return animatable.isRitualActive() ? RITUAL_MODEL : MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(LiwenyueTwo animatable) {
        return animatable.isRitualActive() ? RITUAL_TEXTURE : TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(LiwenyueTwo animatable) {
        return animatable.isRitualActive() ? RITUAL_ANIMATION : ANIMATION;
    }
}
