// Stand-in for Minecraft: InteractionResult, only what the mod calls.
package net.minecraft.world;

public enum InteractionResult {
    ;
}
