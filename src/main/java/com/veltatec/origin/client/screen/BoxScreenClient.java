/*
 * Client-only mod-bus subscriber that, during client setup, makes MenuScreens open a BoxScreen for
 * menus of the registered BOX_CONTAINER type.
 */
package com.veltatec.origin.client.screen;

import com.veltatec.origin.core.Registration;
import com.veltatec.origin.menu.BoxContainer;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "origincore", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class BoxScreenClient {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs the lambda later on the main thread instead of inside the parallel
        // client-setup handler.
        event.enqueueWork(() -> {
            // Binds the registered menu type to this screen factory.
            MenuScreens.m_96206_(
                    Registration.BOX_CONTAINER.get(),
                    (BoxContainer menu, Inventory inv, Component title) ->
                            new BoxScreen(menu, inv, title)
            );
        });
    }
}
