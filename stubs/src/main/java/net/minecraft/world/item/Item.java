// Stand-in for Minecraft: Item, with its properties read back and vanilla default behaviour.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;

public class Item implements net.minecraft.world.level.ItemLike {
    private final int maxStackSize;
    private final net.minecraft.world.food.FoodProperties food;

    public Item(Properties p) { maxStackSize = p.maxStackSize; food = p.food; }
    @Override public Item m_5456_() { return this; } // asItem
    public int getMaxStackSize() { return maxStackSize; }
    public net.minecraft.world.food.FoodProperties getFoodProperties() { return food; }
    public boolean m_5812_(ItemStack stack) { return !stack.m_41785_().isEmpty(); } // isFoil
    public InteractionResult m_6225_(net.minecraft.world.item.context.UseOnContext ctx) { return InteractionResult.PASS; } // useOn
    public InteractionResultHolder<ItemStack> m_7203_(net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) { // use
        ItemStack stack = player.m_21120_(hand);
        // This stub never checks whether the player can eat and never starts using the item, which
        // the game does for food.
        return food != null ? InteractionResultHolder.m_19096_(stack) : InteractionResultHolder.m_19098_(stack);
    }
    /** Host: what the user gets when the use finishes (eating applies the food). */
    public ItemStack finishUsingItem(ItemStack stack, net.minecraft.world.level.Level level, net.minecraft.world.entity.LivingEntity entity) {
        if (food == null) return stack;
        if (entity instanceof net.minecraft.world.entity.player.Player p) p.eat(food.getNutrition(), food.getSaturationModifier());
        if (!level.f_46443_) for (int i = 0; i < food.getEffects().size(); i++)
            if (level.f_46441_.m_188501_() < food.getEffectChances().get(i)) entity.m_7292_(food.getEffects().get(i).get());
        // This stub always takes one item, even from a creative player. The game leaves the stack
        // untouched for players who build instantly.
        stack.m_41774_(1);
        return stack;
    }
    public void m_7373_(ItemStack stack, net.minecraft.world.level.Level level, java.util.List<net.minecraft.network.chat.Component> lines, TooltipFlag flag) {  } // appendHoverText
    /** Forge: the item hands its client extensions (e.g. a custom renderer) to the consumer; plain items have none. */
    public void initializeClient(java.util.function.Consumer<net.minecraftforge.client.extensions.common.IClientItemExtensions> consumer) { }
    public String getDescriptionId() {
        net.minecraft.resources.ResourceLocation id = net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(this);
        return "item." + id.m_135827_() + "." + id.m_135815_();
    }
    @Override public String toString() { return String.valueOf(net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(this)); }
    public net.minecraft.network.chat.Component m_7626_(ItemStack stack) { return net.minecraft.network.chat.Component.m_237115_(getDescriptionId()); } // getName

    /**
     * This stub holds only stack size and food. Durability, rarity and the game's other settings
     * are absent.
     */
    public static class Properties {
        int maxStackSize = 64;
        net.minecraft.world.food.FoodProperties food;

        public Properties m_41487_(int n) { maxStackSize = n; return this; } // stacksTo
        public Properties m_41489_(net.minecraft.world.food.FoodProperties f) { food = f; return this; } // food
    }
}
