// Stand-in for Minecraft: TheEndPortalRenderer, the two end textures the mod binds.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.resources.ResourceLocation;

public class TheEndPortalRenderer {
    public static final ResourceLocation f_112626_ = new ResourceLocation("textures/environment/end_sky.png"); // END_SKY_LOCATION
    public static final ResourceLocation f_112627_ = new ResourceLocation("textures/entity/end_portal.png"); // END_PORTAL_LOCATION
}
