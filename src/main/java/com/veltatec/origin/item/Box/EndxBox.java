/*
 * Item whose m_7203_, on the server side with a ServerPlayer, opens a BoxContainer menu for the
 * ItemStack in the used hand. The same stack is written into the opening packet's buffer so the
 * client-side container can be built from it. Its tooltip adds one of two localized lines, chosen
 * by Screen.m_96638_().
 */
package com.veltatec.origin.item.Box;

import com.veltatec.origin.Utils.LocalUtil;
import com.veltatec.origin.menu.BoxContainer;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class EndxBox extends Item {
    public EndxBox(Properties properties) {
        super(properties);
    }
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Only this branch opens the menu, because NetworkHooks.openScreen needs a ServerPlayer;
        // the client side and other player types fall through to m_19098_ with the stack
        // unchanged.
        if (!world.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            // The provider lambda passes the captured held stack into each BoxContainer it builds,
            // titled with the literal "Origin Box".
            NetworkHooks.openScreen(serverPlayer,
                    new SimpleMenuProvider(
                            (windowId, playerInv, p) -> new BoxContainer(windowId, playerInv, stack),
                            Component.m_237113_("Origin Box")),
                    buf -> buf.m_130055_(stack) // 把当前“整个盒子的 ItemStack”塞进 byteBuf 同步给客户端
            );
            return InteractionResultHolder.m_19090_(stack);
        }

        return InteractionResultHolder.m_19098_(stack);
    }
    @Override
    public void m_7373_(ItemStack timestack, @Nullable Level pLevel, List<Component> list, TooltipFlag flag) {
        // Exactly one line is added, BOX1.line1 when Screen.m_96638_() is true and BOX1.line2
        // otherwise, before super appends its own.
        if (Screen.m_96638_()) {
            list.add(LocalUtil.returnner("BOX1.line1"));
        }
        else {
            list.add(LocalUtil.returnner("BOX1.line2"));
        }
        super.m_7373_(timestack, pLevel, list, flag);
    }
    /**
     * Builds the key "Tooltip.origincore." + z, flattens it to plain text with getString(), and
     * wraps that text in a literal component.
     */
    private static Component returnner(String z) {
        return Component.m_237113_(Component.m_237115_("Tooltip.origincore." + z).getString());
    }
}
