// Stand-in for Minecraft: Item, only what the mod calls.
package net.minecraft.world.item;

public class Item implements net.minecraft.world.level.ItemLike {
    public boolean m_5812_(net.minecraft.world.item.ItemStack a0) { return false; } // isFoil
    public net.minecraft.world.InteractionResult m_6225_(net.minecraft.world.item.context.UseOnContext a0) { return null; } // useOn
    public net.minecraft.world.InteractionResultHolder m_7203_(net.minecraft.world.level.Level a0, net.minecraft.world.entity.player.Player a1, net.minecraft.world.InteractionHand a2) { return null; } // use
    public void m_7373_(net.minecraft.world.item.ItemStack a0, net.minecraft.world.level.Level a1, java.util.List a2, net.minecraft.world.item.TooltipFlag a3) {  } // appendHoverText
    public net.minecraft.network.chat.Component m_7626_(net.minecraft.world.item.ItemStack a0) { return null; } // getName
    public static class Properties {
        public net.minecraft.world.item.Item.Properties m_41487_(int a0) { return null; } // stacksTo
        public net.minecraft.world.item.Item.Properties m_41489_(net.minecraft.world.food.FoodProperties a0) { return null; } // food
    }
}
