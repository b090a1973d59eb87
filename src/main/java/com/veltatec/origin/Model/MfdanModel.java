/*
 * Provides GeckoLib with fixed geometry and texture locations for MfdanEntity from the mfdan
 * resource set, and no animation location.
 */
package com.veltatec.origin.Model;

import com.veltatec.origin.Enitiy.Enitiycz.MfdanEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MfdanModel extends GeoModel<MfdanEntity> {
    
    @Override
    public ResourceLocation getModelResource(MfdanEntity animatable) {
        // 设置模型路径
        return new ResourceLocation("origincore", "geo/mfdan.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(MfdanEntity animatable) {
        // 设置纹理路径
        return new ResourceLocation("origincore", "textures/entity/mfdan.png");
    }

    @Override
    public ResourceLocation getAnimationResource(MfdanEntity animatable) {
        // 如果需要动画可以在此处返回动画文件
        return null;
    }
}
