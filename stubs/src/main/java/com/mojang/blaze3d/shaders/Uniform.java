// Stand-in for Minecraft: Uniform, a named shader uniform of a declared type ("int", "float", "matrix4x4") and count that stores the values set on it; an int set on a float uniform (or the reverse), or more values than its count, fails as in the game.
package com.mojang.blaze3d.shaders;

import org.joml.Matrix4f;

public class Uniform {
    private final String name;
    private final String type;
    public final float[] values;

    public Uniform(String name, String type, int count) { this.name = name; this.type = type; this.values = new float[count]; }

    public String getName() { return name; }
    private void put(boolean ints, float... v) {
        if (ints != type.equals("int")) throw new IllegalStateException("Uniform " + name + " is " + type + ", set as " + (ints ? "int" : "float"));
        if (v.length > values.length) throw new IndexOutOfBoundsException("Uniform " + name + " has " + values.length + " values, set with " + v.length);
        System.arraycopy(v, 0, values, 0, v.length);
    }
    public void m_142617_(int a0) { put(true, a0); } // set
    public void m_5679_(Matrix4f m) { put(false, m.get(new float[16])); } // set
    public void m_5805_(float a0, float a1, float a2, float a3) { put(false, a0, a1, a2, a3); } // set
    public void m_5889_(float a0, float a1, float a2) { put(false, a0, a1, a2); } // set
    public void m_5985_(float a0) { put(false, a0); } // set
    public void m_7971_(float a0, float a1) { put(false, a0, a1); } // set
}
