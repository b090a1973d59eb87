/*
 * Summoning item for DenLisBoss with two entry points: m_6225_ summons at the altar block in its
 * context, and m_7203_ first searches a cube around the player for an altar. Both go through
 * summonBoss, which refuses while the item is on cooldown or while BossSummonGuard reports a
 * living DenLis-lineage boss. Otherwise it spawns the boss on the altar, targeting the player,
 * emits particles and a sound, and starts the cooldown.
 */
package com.veltatec.origin.item.custom;

import com.veltatec.origin.Enitiy.BossSummonGuard;
import com.veltatec.origin.Enitiy.DenLisBoss;
import com.veltatec.origin.Enitiy.EnitiyRegister.ModEnitiyRegister;
import com.veltatec.origin.Utils.LocalUtil;
import com.veltatec.origin.block.ModBlocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class GotxItem extends Item {
    /**
     * Set only by summonBoss after a successful summon, never on a refusal.
     */
    private static final int SUMMON_COOLDOWN = 3600; // 冷却时间：tick

    public GotxItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_7373_(ItemStack timestack, @Nullable Level pLevel, List<Component> list, TooltipFlag flag) {
        list.add(LocalUtil.returnner("gotx_1"));
        list.add(LocalUtil.returnner("gotx_2"));
    }

    // 右键点击祭坛方块时触发召唤
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos blockPos = context.m_8083_();
        BlockState blockState = level.m_8055_(blockPos);
        Player player = context.m_43723_();

        // Any altar returns a non-PASS result: summonBoss's result on the server with a player,
        // and CONSUME otherwise.
        if (blockState.m_60713_(ModBlocks.ALTAR.get())) {
            if (!level.f_46443_ && player != null) {
                return summonBoss(level, player, blockPos);
            }
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }

    // 右键时查找附近祭坛
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        // The search and the summon run only on the server with a ServerPlayer, which is what
        // makes the ServerLevel cast in summonBoss valid.
        if (level.f_46443_ || !(player instanceof ServerPlayer)) {
            return InteractionResultHolder.m_19096_(itemStack);
        }

        BlockPos playerPos = player.m_20183_();
        BlockPos altarPos = findNearbyAltar(level, playerPos);

        if (altarPos != null) {
            InteractionResult result = summonBoss(level, player, altarPos);
            // summonBoss returns only SUCCESS or FAIL, so this mapping keeps its result unchanged.
            return new InteractionResultHolder<>(result == InteractionResult.SUCCESS ? InteractionResult.SUCCESS : InteractionResult.FAIL, itemStack);
        } else {
            player.m_5661_(Component.m_237113_("§c你附近没有找到祭坛！"), true);
            return InteractionResultHolder.m_19100_(itemStack);
        }
    }

    // 查找附近的祭坛方块
    private BlockPos findNearbyAltar(Level level, BlockPos playerPos) {
        // Scans an 11 × 11 × 11 cube (1331 positions) centred on the player and returns the first
        // altar met in x, then y, then z order, not the nearest; an altar at x offset -5 is
        // returned before one at +1.
        int radius = 5;
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos checkPos = playerPos.m_7918_(x, y, z);
                    BlockState state = level.m_8055_(checkPos);
                    if (state.m_60713_(ModBlocks.ALTAR.get())) {
                        return checkPos;
                    }
                }
            }
        }
        return null;
    }

    // 召唤 DenLisBoss
    private InteractionResult summonBoss(Level level, Player player, BlockPos altarPos) {
        // Both callers reach this point only on the server, so the ServerLevel cast below holds.
        if (player.m_36335_().m_41519_(this)) {
            player.m_5661_(Component.m_237113_("§c召唤仍在冷却中！"), true);
            return InteractionResult.FAIL;
        }

        ServerLevel serverLevel = (ServerLevel) level;
        if (BossSummonGuard.hasAliveBossOfLineage(BossSummonGuard.LINEAGE_DENLIS)) {
            player.m_5661_(Component.m_237113_("§c无法重复召唤"), true);
            return InteractionResult.FAIL;
        }
        // The boss is placed at m_7494_ of the altar position, centred in x and z with y
        // unchanged.
        BlockPos spawnPos = altarPos.m_7494_();

        DenLisBoss boss = new DenLisBoss(ModEnitiyRegister.DEN_LIS_BOSS.get(), level);
        boss.m_6034_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);
        // The triggering player becomes the boss's target before the boss is added to the level.
        boss.m_6710_(player);
        level.m_7967_(boss);

        // 华丽登场动画效果
        serverLevel.m_8767_(ParticleTypes.f_123799_,
                spawnPos.m_123341_() + 0.5, spawnPos.m_123342_() + 1.0, spawnPos.m_123343_() + 0.5,
                100, 1.0, 1.5, 1.0, 0.1);
        serverLevel.m_8767_(ParticleTypes.f_123745_,
                spawnPos.m_123341_() + 0.5, spawnPos.m_123342_() + 1.0, spawnPos.m_123343_() + 0.5,
                50, 0.5, 1.0, 0.5, 0.05);

        level.m_5594_(null, spawnPos, SoundEvents.f_12563_, SoundSource.HOSTILE, 1.5F, 0.8F);

        player.m_5661_(Component.m_237113_("§d§戴安莉丝（残躯）——已苏醒！！！"), true);
        // The cooldown starts only here, after the boss has been added, so refused attempts leave
        // the item ready to use again.
        player.m_36335_().m_41524_(this, SUMMON_COOLDOWN);
        return InteractionResult.SUCCESS;
    }
}
