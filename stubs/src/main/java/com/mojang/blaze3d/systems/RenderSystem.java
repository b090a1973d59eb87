// Stand-in for Minecraft: RenderSystem, GL state is not kept; draws are recorded in DRAWN (the host reads and clears it).
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexSorting;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import org.joml.Matrix4f;

public class RenderSystem {
    public static final List<String> DRAWN = new ArrayList<>();
    private static Supplier<ShaderInstance> shader = () -> null;
    private static final PoseStack modelViewStack = new PoseStack();
    private static final Matrix4f modelViewMatrix = new Matrix4f();
    private static Matrix4f projectionMatrix = new Matrix4f();

    public static void record(String line) { DRAWN.add(line); }
    public static ShaderInstance getShader() { return shader.get(); }
    /**
     * Keeps the supplier and calls it on every getShader; the game calls it once, when the shader
     * is set.
     */
    public static void setShader(Supplier<ShaderInstance> s) { shader = s; }
    public static void setShaderColor(float r, float g, float b, float a) { }
    public static void setShaderTexture(int unit, ResourceLocation texture) { }
    public static void enableBlend() { }
    public static void disableBlend() { }
    public static void defaultBlendFunc() { }
    public static void blendFunc(GlStateManager.SourceFactor src, GlStateManager.DestFactor dst) { }
    public static void depthMask(boolean write) { }
    public static void enableCull() { }
    public static void disableCull() { }
    public static void enableDepthTest() { }
    public static void disableDepthTest() { }
    public static void assertOnRenderThreadOrInit() { }
    /**
     * Runs the call at once on the calling thread, where the game queues it for the render thread.
     */
    public static void recordRenderCall(Runnable call) { call.run(); }
    public static PoseStack getModelViewStack() { return modelViewStack; }
    public static void applyModelViewMatrix() { modelViewMatrix.set(modelViewStack.m_85850_().m_252922_()); }
    public static Matrix4f getModelViewMatrix() { return modelViewMatrix; }
    public static Matrix4f getProjectionMatrix() { return projectionMatrix; }
    public static void setProjectionMatrix(Matrix4f m, VertexSorting sorting) { projectionMatrix = new Matrix4f(m); }
}
