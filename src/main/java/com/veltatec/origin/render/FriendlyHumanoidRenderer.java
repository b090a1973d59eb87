/*
 * Draws FriendlyHumanoid as a mob using FriendlyHumanoidModel baked from a vanilla model layer,
 * with a 0.5 shadow radius and a single fixed texture.
 */
package com.veltatec.origin.render;

import com.veltatec.origin.Enitiy.FriendlyHumanoid;
import com.veltatec.origin.Model.FriendlyHumanoidModel;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class FriendlyHumanoidRenderer extends MobRenderer<FriendlyHumanoid, FriendlyHumanoidModel> {

    public FriendlyHumanoidRenderer(EntityRendererProvider.Context ctx) {
        // Baking happens once per renderer instance, at construction.
        super(ctx, new FriendlyHumanoidModel(ctx.m_174023_(ModelLayers.f_171166_)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(FriendlyHumanoid entity) {
        // The entity is not consulted: every FriendlyHumanoid is drawn with the magic_circle
        // texture.
        return new ResourceLocation("origincore", "textures/entity/magic_circle.png");
    }
}
