// Stand-in for Minecraft: TextureTarget, only what the mod calls.
package com.mojang.blaze3d.pipeline;

public class TextureTarget extends RenderTarget {
}
