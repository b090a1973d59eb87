// Stand-in for Minecraft: Registries, only what the mod calls.
package net.minecraft.core.registries;

public class Registries {
    public static net.minecraft.resources.ResourceKey f_268580_; // DAMAGE_TYPE
}
