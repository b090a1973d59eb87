/*
 * Maps OrbitingMagicBullet to the mfdan geometry and texture that MfdanModel also uses, building a
 * fresh ResourceLocation on each call and giving no animation resource.
 */
package com.veltatec.origin.Model;

import com.veltatec.origin.Enitiy.Enitiycz.OrbitingMagicBullet;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * 环绕魔弹实体的模型类。
 * 直接复用现有的 mfdan.geo 模型与贴图。
 */
public class OrbitingMagicBulletModel extends GeoModel<OrbitingMagicBullet> {

    @Override
    public ResourceLocation getModelResource(OrbitingMagicBullet animatable) {
        // Shared with MfdanModel, so replacing mfdan.geo.json changes the shape of both entities.
        return new ResourceLocation("origincore", "geo/mfdan.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(OrbitingMagicBullet animatable) {
        return new ResourceLocation("origincore", "textures/entity/mfdan.png");
    }

    @Override
    public ResourceLocation getAnimationResource(OrbitingMagicBullet animatable) {
        // 不使用动画文件，返回 null
        return null;
    }
}
