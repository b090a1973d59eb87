// Stand-in for Minecraft: OverlayTexture, only what the mod calls.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static int f_118083_; // NO_OVERLAY
}
