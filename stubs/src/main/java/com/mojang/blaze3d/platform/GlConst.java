// Stand-in for Minecraft: GlConst, only what the mod calls.
package com.mojang.blaze3d.platform;

public class GlConst {
}
