// Stand-in for Minecraft: ApplyBonusCount (minecraft:apply_bonus, uniform bonus count).
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

public class ApplyBonusCount {
    public static LootItemConditionalFunction.Builder m_79939_(Enchantment enchantment) { // addUniformBonusCount
        LootItemConditionalFunction.Builder b = new LootItemConditionalFunction.Builder("minecraft:apply_bonus");
        JsonObject parameters = new JsonObject();
        parameters.addProperty("bonusMultiplier", 1);
        b.json().addProperty("enchantment", String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(enchantment)));
        b.json().addProperty("formula", "minecraft:uniform_bonus_count");
        b.json().add("parameters", parameters);
        return b;
    }
}
