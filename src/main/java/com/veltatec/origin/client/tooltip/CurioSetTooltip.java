/*
 * Appends tooltip lines showing the set bonus from how many FateRingItem or HopeBraceletItem
 * stacks the player read from the Minecraft client has in curio slots. Each method counts matching
 * curio entries, derives per-item and per-three-item values with integer math, and adds lines to
 * the caller's list. When there is no player, nothing is added.
 */
package com.veltatec.origin.client.tooltip;

import com.veltatec.origin.item.custom.cur.FateRingItem;
import com.veltatec.origin.item.custom.cur.HopeBraceletItem;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * 客户端悬浮提示工具。
 */
public final class CurioSetTooltip {

    private CurioSetTooltip() {}

    /**
     * 命运戒指悬浮提示。
     * 攻击力：每枚 +15%（基础 +10%，额外 +5%）
     * 拔刀剑：每组 3 枚额外 +15%，组 = floor(n/3)
     */
    public static void appendFate(List<Component> components) {
        Player player = Minecraft.m_91087_().f_91074_;
        // Without a player there is nothing to count, so the caller's list is left unchanged.
        if (player == null) return;

        // Counts curio entries whose item is a FateRingItem; a player with no curios inventory
        // counts as 0 rings.
        int equipped = CuriosApi.getCuriosInventory(player)
                .map(curios -> curios.findCurios(s -> s.m_41720_() instanceof FateRingItem).size())
                .orElse(0);

        // Integer division floors the group count, e.g. 7 rings give 2 groups, 7*15 = 105% attack
        // and 2*15 = 30% blade bonus.
        int groups        = equipped / 3;
        int totalAtkPct   = equipped * 15;
        int bladeQiPct    = groups  * 15;

        components.add(Component.m_237113_("§7每枚基础：§c+10%§7 攻击力"));
        components.add(Component.m_237113_("§7当前穿戴命运戒：§b" + equipped + " §7枚"));
        components.add(Component.m_237113_("§7攻击力加成：§c+" + totalAtkPct + "%§7（每枚+10%，每穿戴1枚额外+5%）"));

        // With 0 to 2 rings the group count is 0, so a grey hint line replaces the blade value.
        if (groups > 0) {
            components.add(Component.m_237113_("§7拔刀剑伤害系数：§d+" + bladeQiPct + "%§7（每穿戴3枚+15%）"));
        } else {
            components.add(Component.m_237113_("§7拔刀剑伤害系数：§8至少需要3枚命运戒"));
        }
    }

    /**
     * 希望手环悬浮提示。
     * 最大生命值：每件 +10%
     * 额外生命值：每组 3 件 +20 固定点，组 = floor(n/3)
     */
    public static void appendHope(List<Component> components) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        // Same count as in appendFate, but matching HopeBraceletItem; an absent inventory gives 0.
        int equipped = CuriosApi.getCuriosInventory(player)
                .map(curios -> curios.findCurios(s -> s.m_41720_() instanceof HopeBraceletItem).size())
                .orElse(0);

        // E.g. 7 bracelets give 2 groups, 2*20 = 40 extra points and 7*10 = 70%.
        int groups      = equipped / 3;
        int rawHpBonus  = groups * 20;
        int totalHpPct  = equipped * 10;

        components.add(Component.m_237113_("§7每件基础：§c+10点§7 最大生命值"));
        components.add(Component.m_237113_("§7当前穿戴希望环：§b" + equipped + " §7件"));
        components.add(Component.m_237113_("§7生命值加成：§c+" + totalHpPct + "%§7（每件+10%）"));

        if (groups > 0) {
            components.add(Component.m_237113_("§7额外生命值：§d+" + rawHpBonus + "点§7（每穿戴3件+20点）"));
        } else {
            components.add(Component.m_237113_("§7额外生命值：§8至少需要3件希望环"));
        }
    }
}
