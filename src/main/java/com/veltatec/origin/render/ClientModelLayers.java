/*
 * On the client, during the mod-bus layer event, registers the model layer definition that
 * Projectile uses so renderers can bake it by its location.
 */
package com.veltatec.origin.render;

import com.veltatec.origin.Enitiy.Enitiycz.Projectile;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "origincore", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
class ClientModelLayers {

    @SubscribeEvent
    public static void onLayerRegister(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // createBodyLayer is passed as a supplier for the event to call later, not called here.
        event.registerLayerDefinition(Projectile.LAYER_LOCATION, Projectile::createBodyLayer);
    }
}
