package com.veltatec.origin.item.custom;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Heart of Origin: using it takes the player to the mining dimension, and from there back to the
 * overworld, at the same x and z on top of the highest block.
 */
public class TeleportationItem extends Item {
    /**
     * The mining dimension (data/origincore/dimension/mining_world.json); OCEvent denies building
     * and breaking in it.
     */
    public static final ResourceKey<Level> MINING_WORLD_DIMENSION =
            ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("origincore", "mining_world"));

    /** One second between jumps, so one held click does not bounce the player straight back. */
    private static final int COOLDOWN = 20;

    public TeleportationItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Only the server moves the player, and only as a ServerPlayer. The client returns here at
        // once.
        if (level.f_46443_ || !(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }

        // Any dimension other than the mining world leads to the mining world, so using it in the
        // Nether also goes there. Only the mining world leads back to the overworld.
        ResourceKey<Level> target = level.m_46472_() == MINING_WORLD_DIMENSION ? Level.f_46428_ : MINING_WORLD_DIMENSION;
        ServerLevel destination = serverPlayer.m_20194_().m_129880_(target);
        // Null when the target dimension is not available. The use then fails and no cooldown is
        // set.
        if (destination == null) {
            return InteractionResultHolder.m_19100_(stack);
        }

        int x = serverPlayer.m_20183_().m_123341_();
        int z = serverPlayer.m_20183_().m_123343_();
        // The top of the motion-blocking heightmap, the first y above the highest solid or liquid
        // block in that column.
        int y = destination.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z);
        // Adding 0.5 puts the player in the middle of the block column; yaw and pitch are kept.
        serverPlayer.m_8999_(destination, x + 0.5, y, z + 0.5, serverPlayer.m_146908_(), serverPlayer.m_146909_());
        // The cooldown starts only after a jump that happened.
        player.m_36335_().m_41524_(this, COOLDOWN);
        return InteractionResultHolder.m_19090_(stack);
    }
}
