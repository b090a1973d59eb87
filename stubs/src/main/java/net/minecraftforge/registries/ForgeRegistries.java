// Stand-in for Forge: ForgeRegistries, only what the mod calls.
package net.minecraftforge.registries;

public class ForgeRegistries {
}
