// Stand-in for Minecraft: ResourceProvider, only what the mod calls.
package net.minecraft.server.packs.resources;

public interface ResourceProvider {
    default java.util.Optional m_213713_(net.minecraft.resources.ResourceLocation a0) { return null; } // getResource
}
