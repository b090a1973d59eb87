// Stand-in for Minecraft: Uniform, only what the mod calls.
package com.mojang.blaze3d.shaders;

public class Uniform extends AbstractUniform {
}
