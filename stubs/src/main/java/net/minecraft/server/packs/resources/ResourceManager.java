// Stand-in for Minecraft: ResourceManager, only what the mod calls.
package net.minecraft.server.packs.resources;

public interface ResourceManager {
}
