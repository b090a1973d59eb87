// Stand-in for Minecraft: ShaderInstance, only what the mod calls.
package net.minecraft.client.renderer;

public class ShaderInstance {
    public com.mojang.blaze3d.shaders.Uniform m_173348_(java.lang.String a0) { return null; } // getUniform
    public void m_173350_(java.lang.String a0, java.lang.Object a1) {  } // setSampler
}
