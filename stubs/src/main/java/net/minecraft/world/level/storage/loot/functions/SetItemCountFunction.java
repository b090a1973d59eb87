// Stand-in for Minecraft: SetItemCountFunction, only what the mod calls.
package net.minecraft.world.level.storage.loot.functions;

public class SetItemCountFunction {
    public static net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction.Builder m_165412_(net.minecraft.world.level.storage.loot.providers.number.NumberProvider a0) { return null; } // setCount
}
