// Stand-in for Minecraft: SetItemCountFunction (minecraft:set_count).
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class SetItemCountFunction {
    public static LootItemConditionalFunction.Builder m_165412_(NumberProvider count) { // setCount
        LootItemConditionalFunction.Builder b = new LootItemConditionalFunction.Builder("minecraft:set_count");
        b.json().add("count", count.toJson());
        return b;
    }
}
