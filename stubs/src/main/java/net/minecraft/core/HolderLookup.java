// Stand-in for Minecraft: HolderLookup, only what the mod calls.
package net.minecraft.core;

public interface HolderLookup {
    public interface Provider {
    }
}
