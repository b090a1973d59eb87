// Stand-in for Minecraft: UniformInt, only what the mod calls.
package net.minecraft.util.valueproviders;

public class UniformInt {
    public static net.minecraft.util.valueproviders.UniformInt m_146622_(int a0, int a1) { return null; } // of
}
