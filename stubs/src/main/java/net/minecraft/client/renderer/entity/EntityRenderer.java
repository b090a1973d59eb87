// Stand-in for Minecraft: EntityRenderer, only what the mod calls.
package net.minecraft.client.renderer.entity;

public abstract class EntityRenderer<T extends net.minecraft.world.entity.Entity> {
    public net.minecraft.client.renderer.entity.EntityRenderDispatcher f_114476_; // entityRenderDispatcher
    public float f_114477_; // shadowRadius
    public float f_114478_; // shadowStrength
    public net.minecraft.resources.ResourceLocation m_5478_(net.minecraft.world.entity.Entity a0) { return null; } // getTextureLocation
    public boolean m_5523_(net.minecraft.world.entity.Entity a0, net.minecraft.client.renderer.culling.Frustum a1, double a2, double a3, double a4) { return false; } // shouldRender
    public void m_7392_(net.minecraft.world.entity.Entity a0, float a1, float a2, com.mojang.blaze3d.vertex.PoseStack a3, net.minecraft.client.renderer.MultiBufferSource a4, int a5) {  } // render
}
