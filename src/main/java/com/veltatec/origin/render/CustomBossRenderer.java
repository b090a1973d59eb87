/*
 * Draws CustomBoss as a mob using CustomBossModel baked from a vanilla model layer, with a 0.5
 * shadow radius and one fixed texture in the origincore namespace.
 */
package com.veltatec.origin.render;

import com.veltatec.origin.Enitiy.CustomBoss;
import com.veltatec.origin.Model.CustomBossModel;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CustomBossRenderer extends MobRenderer<CustomBoss, CustomBossModel> {

    public CustomBossRenderer(EntityRendererProvider.Context ctx) {
        // The model part is baked from the context when the renderer is built, so each renderer
        // instance holds its own model.
        super(ctx, new CustomBossModel(
            ctx.m_174023_(ModelLayers.f_171162_)
        ), 0.5F);  // 阴影大小 0.5F
    }

    /**
     * 获取实体的纹理资源位置
     */
    @Override
    public ResourceLocation m_5478_(CustomBoss entity) {
        // The entity argument is ignored: every CustomBoss gets the same texture, and a new
        // ResourceLocation is built on each call.
        return new ResourceLocation("origincore", "textures/entity/custom_boss.png");
    }
}
