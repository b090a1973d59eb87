// Stand-in for Minecraft: HolderLookup, lookup of registry contents (datagen passes a Provider along).
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
