// Stand-in for Minecraft: GlStateManager, only what the mod calls.
package com.mojang.blaze3d.platform;

public class GlStateManager {
}
