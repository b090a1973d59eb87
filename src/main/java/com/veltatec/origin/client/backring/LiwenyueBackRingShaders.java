/*
 * Loads the back ring shader during the client's shader registration event and keeps it in a
 * static field that BACK_RING and the layer read. getShader returns null until a load has
 * succeeded.
 */
package com.veltatec.origin.client.backring;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.veltatec.origin.origincore;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

@Mod.EventBusSubscriber(modid = "origincore", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class LiwenyueBackRingShaders {
    @Nullable
    private static ShaderInstance shader;

    private LiwenyueBackRingShaders() {
    }

    @SubscribeEvent
    public static void registerShaders(RegisterShadersEvent event) {
        try {
            // The field is set only through the callback the event runs once registration
            // completes.
            event.registerShader(new ShaderInstance(event.getResourceProvider(),
                    new ResourceLocation("origincore", "liwenyue_back_ring"), DefaultVertexFormat.f_85818_),
                    instance -> shader = instance);
        } catch (Exception exception) {
            // A failure is logged rather than thrown, so resource loading goes on. The field is
            // not assigned, so after a failed first load the layer reads null and skips drawing.
            origincore.LOGGER.error("[Liwenyue] 三阶段背环着色器加载失败, 背环将被跳过", exception);
        }
    }

    @Nullable
    public static ShaderInstance getShader() {
        return shader;
    }
}
