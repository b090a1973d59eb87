// Stand-in for Minecraft: RenderSystem, only what the mod calls.
package com.mojang.blaze3d.systems;

public class RenderSystem {
}
