/*
 * Draws OrbitingMagicBullet through GeckoLib's GeoEntityRenderer with a new
 * OrbitingMagicBulletModel; apart from setting the inherited f_114477_ to 0.3, all drawing comes
 * from the GeckoLib base class.
 */
package com.veltatec.origin.render;

import com.veltatec.origin.Enitiy.Enitiycz.OrbitingMagicBullet;
import com.veltatec.origin.Model.OrbitingMagicBulletModel;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class OrbitingMagicBulletRenderer extends GeoEntityRenderer<OrbitingMagicBullet> {
    public OrbitingMagicBulletRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new OrbitingMagicBulletModel());
        this.f_114477_ = 0.3f;
    }
}
