// Stand-in for Minecraft: ConstantValue, only what the mod calls.
package net.minecraft.world.level.storage.loot.providers.number;

public class ConstantValue {
    public static net.minecraft.world.level.storage.loot.providers.number.ConstantValue m_165692_(float a0) { return null; } // exactly
}
