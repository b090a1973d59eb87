// Stand-in for Minecraft: Uniform, a named shader uniform that stores the values set on it.
package com.mojang.blaze3d.shaders;

import org.joml.Matrix4f;

public class Uniform {
    private final String name;
    public final float[] values;

    public Uniform(String name, int count) { this.name = name; this.values = new float[count]; }

    public String getName() { return name; }
    private void put(float... v) { System.arraycopy(v, 0, values, 0, Math.min(v.length, values.length)); }
    public void m_142617_(int a0) { put(a0); } // set
    public void m_5679_(Matrix4f m) { put(m.get(new float[16])); } // set
    public void m_5805_(float a0, float a1, float a2, float a3) { put(a0, a1, a2, a3); } // set
    public void m_5889_(float a0, float a1, float a2) { put(a0, a1, a2); } // set
    public void m_5985_(float a0) { put(a0); } // set
    public void m_7971_(float a0, float a1) { put(a0, a1); } // set
}
