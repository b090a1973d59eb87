// Stand-in for Minecraft: TheEndPortalRenderer, only what the mod calls.
package net.minecraft.client.renderer.blockentity;

public class TheEndPortalRenderer {
    public static net.minecraft.resources.ResourceLocation f_112626_; // END_SKY_LOCATION
    public static net.minecraft.resources.ResourceLocation f_112627_; // END_PORTAL_LOCATION
}
