/*
 * Cancels an entity's entry into a server level when BossSummonGuard already tracks a live boss of
 * the same lineage. The nearest player within 64 blocks is shown a message through m_5661_.
 */
package com.veltatec.origin.Enitiy;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "origincore")
public final class BossDuplicateJoinBlocker {
    private BossDuplicateJoinBlocker() {
    }

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        Entity entity = event.getEntity();
        // Only runs when f_46443_ is false, so only the server side consults the shared tracking
        // map.
        if (entity.m_9236_().f_46443_) return;

        int lineage = BossSummonGuard.lineageOf(entity);
        // Entities that belong to no lineage pass through without the tracker being queried.
        if (lineage == BossSummonGuard.LINEAGE_NONE) return;

        if (BossSummonGuard.hasAliveBossOfLineage(lineage)) {
            if (entity.m_9236_() instanceof ServerLevel serverLevel) {
                Player nearest = serverLevel.m_45930_(entity, 64.0);
                if (nearest != null) {
                    nearest.m_5661_(Component.m_237113_("§c无法重复召唤"), true);
                }
            }
            // The join is cancelled even when no player is found nearby; the message is only a
            // notice.
            event.setCanceled(true);
        }
    }
}
