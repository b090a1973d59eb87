// Stand-in for Minecraft: ResourceLocation, only what the mod calls.
package net.minecraft.resources;

public class ResourceLocation {
    public java.lang.String m_135815_() { return null; } // getPath
    public static net.minecraft.resources.ResourceLocation m_135820_(java.lang.String a0) { return null; } // tryParse
    public java.lang.String m_135827_() { return null; } // getNamespace
    public java.lang.String m_214298_() { return null; } // toLanguageKey
}
