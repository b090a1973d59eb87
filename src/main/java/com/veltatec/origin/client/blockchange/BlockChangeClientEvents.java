/*
 * Builds the block_change core shader when the client registers shaders and hands it to
 * BlockChangeShader, where BlockChangeClient reads it each frame. A load failure is only logged;
 * if getShader then returns null, the render hook skips drawing.
 */
package com.veltatec.origin.client.blockchange;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.veltatec.origin.origincore;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "origincore", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class BlockChangeClientEvents {

    private BlockChangeClientEvents() {
    }

    @SubscribeEvent
    public static void registerShaders(RegisterShadersEvent event) {
        try {
            // Uses the same vertex format that BlockChangeClient.onRenderLevelStage builds its
            // full-screen quad with.
            ShaderInstance shader = new ShaderInstance(
                event.getResourceProvider(),
                new ResourceLocation("origincore", "block_change"),
                DefaultVertexFormat.f_85814_
            );
            event.registerShader(shader, BlockChangeShader::setShader);
        } catch (Exception e) {
            origincore.LOGGER.error("[origincore] Failed to register shader block_change, effect will be disabled: {}", e);
        }
    }
}
