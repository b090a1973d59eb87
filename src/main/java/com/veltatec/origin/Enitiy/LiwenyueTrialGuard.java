/*
 * Server-side handlers that restrict players during the Liwenyue fight. At the end of each player
 * tick, any live LiwenyueBoss, LiwenyueTwo or LiwenyueThree within 128 blocks strips the player's
 * gliding and flight, and the player's UUID is recorded in GROUNDED. When a recorded player is
 * next found out of range, their entry is removed and creative players get permission to fly
 * again. On a player's death, the damage source is traced to a Liwenyue entity, directly, through
 * a projectile's owner, or as magic damage near one, and a message is broadcast to the whole
 * server.
 */
package com.veltatec.origin.Enitiy;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 李文月试炼期间的玩家限制：
 * <ul>
 *   <li>靠近李文月时强制停飞，脱离范围后为创造模式玩家恢复飞行能力；</li>
 *   <li>玩家死亡且伤害直接或间接来自李文月时，向全服广播死亡提示；</li>
 *   <li>死亡提示固定为「XXX没能通过李§k文月§r的试炼」。</li>
 * </ul>
 * 停飞在 {@link #onPlayerTick}，死亡提示在 {@link #onPlayerKilled}。
 */
@Mod.EventBusSubscriber(modid = "origincore", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class LiwenyueTrialGuard {

    /** 服务端记录仍处于停飞范围内的玩家（退出范围时用于恢复飞行）。 */
    private static final Set<UUID> GROUNDED = new HashSet<>();

    private LiwenyueTrialGuard() {
    }

    /**
     * Lowest priority runs this after other handlers of the same event, so flight they grant is
     * stripped again on the same tick.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) {
            return;
        }
        if (!(event.player instanceof ServerPlayer player) || player.m_5833_()) {
            return;
        }

        if (isNearLiwenyue(player)) {
            suppressFlight(player);
            GROUNDED.add(player.m_20148_());
        } else if (GROUNDED.remove(player.m_20148_())) {
            restoreCreativeFlight(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerKilled(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || player.m_5833_()) {
            return;
        }
        if (!killedByLiwenyue(player, event.getSource())) {
            return;
        }
        // A literal component: the player's name string followed by fixed text with formatting
        // codes, sent without translation.
        Component message = Component.m_237113_(player.m_7755_().getString() + "没能通过李§k文月§r的试炼");
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_7654_().m_6846_().m_240416_(message, false);
        }
    }

    private static void suppressFlight(ServerPlayer player) {
        // Abilities are re-sent to the client only when something changed, so a player who is
        // already grounded causes no packet each tick.
        boolean changed = false;
        if (player.m_21255_()) {
            player.m_36321_();
            changed = true;
        }
        if (player.m_150110_().f_35935_) {
            player.m_150110_().f_35935_ = false;
            changed = true;
        }
        if (player.m_150110_().f_35936_) {
            player.m_150110_().f_35936_ = false;
            changed = true;
        }
        if (changed) {
            player.m_6885_();
        }
    }

    private static void restoreCreativeFlight(ServerPlayer player) {
        // Non-creative players get nothing back, and for creative players only the permission to
        // fly is restored; they have to start flying again themselves.
        if (!player.m_7500_()) {
            return;
        }
        player.m_150110_().f_35936_ = true;
        player.m_6885_();
    }

    private static boolean isNearLiwenyue(Player player) {
        return nearest(player, LiwenyueBoss.class)
                || nearest(player, LiwenyueTwo.class)
                || nearest(player, LiwenyueThree.class);
    }

    private static boolean nearest(Player player, Class<? extends LivingEntity> type) {
        double range = 128.0;
        // The search box is the player's box padded by 128 blocks, and the squared distance test
        // against 16384 then trims it to a sphere. It returns true at the first live match.
        AABB box = player.m_20191_().m_82400_(range);
        for (LivingEntity boss : player.m_9236_().m_45976_(type, box)) {
            if (boss.m_6084_() && boss.m_20280_(player) <= range * range) {
                return true;
            }
        }
        return false;
    }

    private static boolean killedByLiwenyue(Player player, DamageSource source) {
        // The first two checks cover the entity credited with the damage and the one that dealt
        // it; the projectile check covers a projectile owned by a Liwenyue entity.
        if (isLiwenyue(source.m_7639_()) || isLiwenyue(source.m_7640_())) {
            return true;
        }
        Entity direct = source.m_7640_();
        if (direct instanceof net.minecraft.world.entity.projectile.Projectile projectile
                && isLiwenyue(projectile.m_19749_())) {
            return true;
        }
        // Fallback: any damage named "magic" counts while a Liwenyue entity is within 128 blocks,
        // even if its source cannot be traced.
        return isNearLiwenyue(player) && "magic".equals(source.m_19385_());
    }

    private static boolean isLiwenyue(Entity entity) {
        return entity instanceof LiwenyueBoss
                || entity instanceof LiwenyueTwo
                || entity instanceof LiwenyueThree;
    }
}
