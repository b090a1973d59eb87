// Stand-in for Minecraft: AbstractUniform, only what the mod calls.
package com.mojang.blaze3d.shaders;

public class AbstractUniform {
    public void m_142617_(int a0) {  } // set
    public void m_5679_(org.joml.Matrix4f a0) {  } // set
    public void m_5805_(float a0, float a1, float a2, float a3) {  } // set
    public void m_5889_(float a0, float a1, float a2) {  } // set
    public void m_5985_(float a0) {  } // set
    public void m_7971_(float a0, float a1) {  } // set
}
