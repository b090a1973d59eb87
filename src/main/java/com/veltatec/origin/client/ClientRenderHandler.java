/*
 * Draws the magic-circle white flash as a full-screen quad after the player-list overlay, and adds
 * the shake offsets to camera yaw and pitch, both driven by ClientProxy's timing state.
 */
package com.veltatec.origin.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

/**
 * 客户端渲染处理程序，管理闪白和震屏效果。
 * 
 * 功能:
 * - 闪白：全屏白光渐入
 * - 震屏：摄像机抖动
 */
@Mod.EventBusSubscriber(modid = "origincore", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientRenderHandler {
    
    /**
     * 渲染闪白覆盖层
     */
    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiOverlayEvent.Post event) {
        // Posted after each overlay; the flash is drawn once a frame, after the player list.
        if (!VanillaGuiOverlay.PLAYER_LIST.id().equals(event.getOverlay().id())) return;
        float whiteOpacity = ClientProxy.getWhiteScreenOpacity();
        // Zero once the effect is inactive or past its 2000 ms curve, so nothing is drawn.
        if (whiteOpacity <= 0) return;
        
        Minecraft minecraft = Minecraft.m_91087_();
        int screenWidth = minecraft.m_91268_().m_85445_();
        int screenHeight = minecraft.m_91268_().m_85446_();
        
        PoseStack poseStack = event.getGuiGraphics().m_280168_();
        // m_85836_ here is paired with m_85849_ at the end of the method.
        poseStack.m_85836_();
        
        // Blending is on only for this quad so its alpha lets the scene show through, and it is
        // turned off again after drawing.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172811_);
        
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        
        BufferBuilder bufferBuilder = Tesselator.m_85913_().m_85915_();
        bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, 
            DefaultVertexFormat.f_85815_);
        
        // Opacity 0.9 gives 229.5, truncated to alpha 229.
        int alpha = (int) (whiteOpacity * 255);
        
        // The four vertices sit at the screen corners, bottom-left, bottom-right, top-right,
        // top-left, so one quad covers the whole GUI area.
        bufferBuilder.m_252986_(matrix, 0, screenHeight, 0).m_6122_(255, 255, 255, alpha).m_5752_();
        bufferBuilder.m_252986_(matrix, screenWidth, screenHeight, 0).m_6122_(255, 255, 255, alpha).m_5752_();
        bufferBuilder.m_252986_(matrix, screenWidth, 0, 0).m_6122_(255, 255, 255, alpha).m_5752_();
        bufferBuilder.m_252986_(matrix, 0, 0, 0).m_6122_(255, 255, 255, alpha).m_5752_();
        
        // The finished buffer is drawn at once with the shader set above.
        BufferUploader.m_231202_(bufferBuilder.m_231175_());
        
        RenderSystem.disableBlend();
        poseStack.m_85849_();
    }
    
    /**
     * 在渲染摄像机设置中处理震屏
     */
    @SubscribeEvent
    public static void onCameraSetup(ViewportEvent.ComputeCameraAngles event) {
        // This check also expires the effect after 2500 ms.
        if (!ClientProxy.isMagicCircleEffectActive()) return;
        
        float shakeX = ClientProxy.getShakeOffset(true);
        float shakeY = ClientProxy.getShakeOffset(false);
        
        // 将震动应用于偏航和俯仰角
        event.setYaw((float) (event.getYaw() + shakeX * 0.1));
        // The 0.1 scale limits each angle change to about ±0.3 degrees, since each offset peaks at
        // ±3.
        event.setPitch((float) (event.getPitch() + shakeY * 0.1));
    }
}
