/*
 * Summoning item for the LiwenyueThree boss. On the server, m_7203_ checks in order the item
 * cooldown, BossSummonGuard for a living boss of the Liwenyue lineage, and whether an altar block
 * lies in the 9 × 9 chunks around the player; the first failure sends a message and stops. On
 * success it sends the phase-hole packet to every player within 128 blocks of the altar, starts
 * the cooldown, and schedules spawnRecall to run after SPAWN_DELAY. spawnRecall repeats the guard
 * check before placing the boss on the altar.
 */
package com.veltatec.origin.item.custom;

import com.veltatec.origin.Enitiy.BossSummonGuard;
import com.veltatec.origin.Enitiy.EnitiyRegister.ModEnitiyRegister;
import com.veltatec.origin.Enitiy.LiwenyueThree;
import com.veltatec.origin.Enitiy.LiwenyueTransformScheduler;
import com.veltatec.origin.block.ModBlocks;
import com.veltatec.origin.network.ModNetworking;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;

import org.jetbrains.annotations.Nullable;

public class DreamOfAnInfiniteFutureItem extends PurpleGoldNameItem {
    /**
     * 20 * 60 * 3 evaluates to 3600, the value handed to m_41524_ after a successful use.
     */
    private static final int COOLDOWN = 20 * 60 * 3;
    /**
     * Chunk radius used by findAltar: offsets -4 to 4 on each axis, so 9 × 9 = 81 chunks are
     * scanned.
     */
    private static final int SEARCH_CHUNKS = 4;
    /**
     * Delay passed to LiwenyueTransformScheduler.schedule before spawnRecall runs.
     */
    private static final int SPAWN_DELAY = 90;
    /**
     * Passed to boss.beginIntroHold when the boss is created.
     */
    private static final int INTRO_HOLD = 60;

    public DreamOfAnInfiniteFutureItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("Tooltip.origincore.dream_future.line1"));
        tooltip.add(Component.m_237115_("Tooltip.origincore.dream_future.line2"));
        super.m_7373_(stack, level, tooltip, flag);
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Everything after this needs the server-typed player and level; every other case returns
        // m_19096_.
        if (level.f_46443_ || !(player instanceof ServerPlayer serverPlayer) || !(level instanceof ServerLevel serverLevel)) {
            return InteractionResultHolder.m_19096_(stack);
        }

        // The cooldown is tested first but only set later, on success, so refusals for a living
        // boss or a missing altar do not start it.
        if (player.m_36335_().m_41519_(this)) {
            serverPlayer.m_5661_(Component.m_237115_("message.origincore.dream_future.cooldown"), true);
            return InteractionResultHolder.m_19100_(stack);
        }

        if (BossSummonGuard.hasAliveBossOfLineage(BossSummonGuard.LINEAGE_LIWENYUE)) {
            serverPlayer.m_5661_(Component.m_237115_("message.origincore.dream_future.already"), true);
            return InteractionResultHolder.m_19100_(stack);
        }

        BlockPos altar = findAltar(serverLevel, player.m_20183_());
        if (altar == null) {
            serverPlayer.m_5661_(Component.m_237115_("message.origincore.dream_future.no_altar"), true);
            return InteractionResultHolder.m_19100_(stack);
        }

        // 128 squared is 16384; comparing squared distances avoids a square root for each player.
        // Distance is measured to the altar's horizontal centre at its base y.
        double rangeSq = 128.0D * 128.0D;
        for (ServerPlayer viewer : serverLevel.m_6907_()) {
            if (viewer.m_20275_(altar.m_123341_() + 0.5, altar.m_123342_(), altar.m_123343_() + 0.5) <= rangeSq) {
                ModNetworking.sendLiwenyuePhaseHole(viewer);
            }
        }

        // The cooldown and the scheduled spawn happen only after an altar was found and the
        // phase-hole packets were sent.
        player.m_36335_().m_41524_(this, COOLDOWN);
        LiwenyueTransformScheduler.schedule(serverLevel.m_7654_(), SPAWN_DELAY, () -> spawnRecall(serverLevel, altar, serverPlayer));
        return InteractionResultHolder.m_19090_(stack);
    }

    /**
     * Runs SPAWN_DELAY later, so the world may have changed by then. It gives up if m_46749_ is
     * false for the altar position, or if a Liwenyue-lineage boss has appeared in the meantime,
     * for example from another player's use during the delay.
     */
    private static void spawnRecall(ServerLevel serverLevel, BlockPos altar, ServerPlayer summoner) {
        if (!serverLevel.m_46749_(altar)) {
            return;
        }
        if (BossSummonGuard.hasAliveBossOfLineage(BossSummonGuard.LINEAGE_LIWENYUE)) {
            return;
        }
        LiwenyueThree boss = new LiwenyueThree(ModEnitiyRegister.LIWENYUE_THREE.get(), serverLevel);
        // The boss is centred on the altar block and one block above it; an altar at (0, 70, 0)
        // gives (0.5, 71.0, 0.5).
        boss.m_6034_(altar.m_123341_() + 0.5D, altar.m_123342_() + 1.0D, altar.m_123343_() + 0.5D);
        boss.markSilentRecall();
        // The summoner becomes the target only if still alive (m_6084_) and not removed
        // (m_213877_) when the spawn runs; otherwise this call sets no target.
        if (summoner.m_6084_() && !summoner.m_213877_()) {
            boss.m_6710_(summoner);
        }
        // The boss is fully configured (position, silent recall, target, intro hold) before
        // m_7967_ adds it to the level.
        boss.beginIntroHold(INTRO_HOLD);
        serverLevel.m_7967_(boss);
    }

    /**
     * Returns the altar nearest to origin by squared straight-line distance, or null if none
     * exists in the chunks scanned.
     */
    @org.jetbrains.annotations.Nullable
    private static BlockPos findAltar(ServerLevel level, BlockPos origin) {
        Block altar = ModBlocks.ALTAR.get();
        // Shifting right by 4 gives the chunk index and floors negative values: x = 37 gives chunk
        // 2, and x = -1 gives chunk -1.
        int centerChunkX = origin.m_123341_() >> 4;
        int centerChunkZ = origin.m_123343_() >> 4;
        BlockPos best = null;
        double bestDistSq = Double.MAX_VALUE;

        for (int dx = -SEARCH_CHUNKS; dx <= SEARCH_CHUNKS; dx++) {
            for (int dz = -SEARCH_CHUNKS; dz <= SEARCH_CHUNKS; dz++) {
                // Positions whose chunk m_7131_ returns as null are skipped, so they can never
                // yield an altar.
                LevelChunk chunk = level.m_7726_().m_7131_(centerChunkX + dx, centerChunkZ + dz);
                if (chunk == null) {
                    continue;
                }

                LevelChunkSection[] sections = chunk.m_7103_();
                for (int index = 0; index < sections.length; index++) {
                    LevelChunkSection section = sections[index];
                    // Skips a section cheaply before walking its 16 × 16 × 16 = 4096 blocks, when
                    // the section is null, m_188008_ is true, or the m_63002_ predicate finds no
                    // altar state.
                    if (section == null || section.m_188008_() || !section.m_63002_(state -> state.m_60713_(altar))) {
                        continue;
                    }

                    // Shifting left by 4 turns the section index from m_151568_ into that
                    // section's lowest world y; for example, a value of -4 gives y = -64.
                    int bottomY = chunk.m_151568_(index) << 4;
                    for (int sy = 0; sy < 16; sy++) {
                        for (int sx = 0; sx < 16; sx++) {
                            for (int sz = 0; sz < 16; sz++) {
                                if (!section.m_62982_(sx, sy, sz).m_60713_(altar)) {
                                    continue;
                                }

                                int worldX = chunk.m_7697_().m_45604_() + sx;
                                int worldY = bottomY + sy;
                                int worldZ = chunk.m_7697_().m_45605_() + sz;
                                double ddx = worldX - origin.m_123341_();
                                double ddy = worldY - origin.m_123342_();
                                double ddz = worldZ - origin.m_123343_();
                                double distSq = ddx * ddx + ddy * ddy + ddz * ddz;
                                // The strict less-than keeps the first-found position when two
                                // altars are equally far away.
                                if (distSq < bestDistSq) {
                                    bestDistSq = distSq;
                                    best = new BlockPos(worldX, worldY, worldZ);
                                }
                            }
                        }
                    }
                }
            }
        }
        return best;
    }
}
