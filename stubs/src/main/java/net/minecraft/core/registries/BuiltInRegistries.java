// Stand-in for Minecraft: BuiltInRegistries, only what the mod calls.
package net.minecraft.core.registries;

public class BuiltInRegistries {
}
