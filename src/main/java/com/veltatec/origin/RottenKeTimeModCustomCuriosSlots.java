/*
 * Registers the magic_ring Curios slot type, five slots with the empty-ring icon, by sending a
 * register_type message to curios during the inter-mod enqueue phase. The builder runs inside the
 * supplier, so the message is built only when that supplier is called. CuriosDataGen also declares
 * the same slot id and size.
 */
package com.veltatec.origin;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;

import top.theillusivec4.curios.api.SlotTypeMessage;

@Mod.EventBusSubscriber(bus= Mod.EventBusSubscriber.Bus.MOD)
public class RottenKeTimeModCustomCuriosSlots {
    @SubscribeEvent
    public static void enqueueIMC(final InterModEnqueueEvent event) {
        // 通过 IMC 向 Curios 注册魔圈槽位类型
        InterModComms.sendTo("curios", "register_type",
                () -> new SlotTypeMessage.Builder("magic_ring")
                        .icon(new ResourceLocation(origincore.MODID, "item/orcurios/orcuriosbj/empty_ring_slot"))
                        .size(5)
                        .build()
        );
    }
}
