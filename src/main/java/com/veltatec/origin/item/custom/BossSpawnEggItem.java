/*
 * Forge spawn egg that refuses to be used while BossSummonGuard reports a living boss of its
 * configured lineage, and otherwise behaves exactly like the parent egg.
 */
package com.veltatec.origin.item.custom;

import com.veltatec.origin.Enitiy.BossSummonGuard;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeSpawnEggItem;

public class BossSpawnEggItem extends ForgeSpawnEggItem {
    /**
     * Lineage key handed to BossSummonGuard.hasAliveBossOfLineage; eggs built with the same value
     * block one another.
     */
    private final int lineage;

    public BossSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor,
                            int highlightColor, Item.Properties properties, int lineage) {
        super(type, backgroundColor, highlightColor, properties);
        this.lineage = lineage;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        Player player = context.m_43723_();
        // All three conditions must hold to refuse: server side (f_46443_ false), a non-null
        // player to receive the message, and a live boss of this lineage. A null player or the
        // client side falls through to super.
        if (!level.f_46443_ && player != null && BossSummonGuard.hasAliveBossOfLineage(lineage)) {
            player.m_5661_(Component.m_237113_("§c无法重复召唤"), true);
            return InteractionResult.FAIL;
        }
        return super.m_6225_(context);
    }
}
