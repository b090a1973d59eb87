/*
 * Tracks which entities currently show an error-flash and spawns ERROR_FLASH particles around them
 * on the server. A shared map holds each entity's end tick: bind and unbind edit it, and
 * hasErrorFlash reads it and drops an expired entry. The END-phase server tick handler first
 * purges dead or expired entries, then spawns three particles per entity on every tenth tick.
 * Every access path returns early on a client-side level or runs from the server tick event.
 */
package com.veltatec.origin.Enitiy;

import com.veltatec.origin.core.particle.OriginParticles;
import com.veltatec.origin.origincore;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Manages temporary error-flash particles bound to entities.
 */
@Mod.EventBusSubscriber(modid = "origincore", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class EntityErrorFlash {
    private static final int SPAWN_INTERVAL = 10; // 每0.5秒
    private static final int PARTICLES_PER_SPAWN = 3; // 每次生成3个
    /**
     * Keys are the entity instances themselves; values are absolute server ticks, from m_129921_,
     * at which the flash ends.
     */
    private static final Map<Entity, Long> ACTIVE = new HashMap<>();

    private EntityErrorFlash() {}

    /**
     * 绑定错误闪烁效果到实体
     * @param entity 目标实体
     * @param durationTicks 持续时间（tick）
     */
    public static void bind(Entity entity, int durationTicks) {
        // Client-side calls are ignored, so the map only ever holds server entities.
        if (entity == null || entity.m_9236_().f_46443_) {
            return;
        }

        MinecraftServer server = entity.m_9236_().m_7654_();
        if (server == null) {
            return;
        }

        // Duration is floored at one tick: binding at tick 1000 with 0 stores 1001, and binding
        // again overwrites the end tick, so a shorter call can also cut a flash short.
        long endTick = server.m_129921_() + Math.max(durationTicks, 1);
        ACTIVE.put(entity, endTick);
        
        origincore.LOGGER.info("[ErrorFlash] 实体 {} ({}) 已绑定错误闪烁粒子，持续 {} tick", 
            entity.m_6095_().m_20675_(), 
            entity.m_19879_(), 
            durationTicks);
    }

    /**
     * 解绑实体的错误闪烁效果
     * @param entity 目标实体
     */
    public static void unbind(Entity entity) {
        if (entity == null || entity.m_9236_().f_46443_) {
            return;
        }
        if (ACTIVE.remove(entity) != null) {
            origincore.LOGGER.info("[ErrorFlash] 实体 {} ({}) 已解除错误闪烁粒子", 
                entity.m_6095_().m_20675_(), 
                entity.m_19879_());
        }
    }

    /**
     * 检查实体是否已绑定错误闪烁效果
     * @param entity 目标实体
     * @return 如果已绑定返回 true，否则返回 false
     */
    public static boolean hasErrorFlash(Entity entity) {
        if (entity == null || entity.m_9236_().f_46443_) {
            return false;
        }
        MinecraftServer server = entity.m_9236_().m_7654_();
        if (server == null) {
            return false;
        }
        Long endTick = ACTIVE.get(entity);
        if (endTick == null) {
            return false;
        }
        // Expiry uses now >= endTick, the same boundary as the tick handler's <= now, so both
        // treat the end tick itself as expired.
        if (server.m_129921_() >= endTick) {
            ACTIVE.remove(entity);
            return false;
        }
        return true;
    }

    /**
     * 服务器 tick 事件处理器，每 SPAWN_INTERVAL 个 tick 生成一次粒子
     */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        MinecraftServer server = event.getServer();
        long now = server.m_129921_();
        Iterator<Map.Entry<Entity, Long>> it = ACTIVE.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Entity, Long> entry = it.next();
            Entity entity = entry.getKey();
            // Removal goes through the iterator so the map can shrink while it is being walked
            // without a ConcurrentModificationException.
            if (!entity.m_6084_() || entry.getValue() <= now) {
                it.remove();
            }
        }

        // Particles appear only on ticks divisible by 10, so a flash bound for fewer than 10 ticks
        // may expire before any are shown.
        if (ACTIVE.isEmpty() || now % SPAWN_INTERVAL != 0) {
            return;
        }

        for (Map.Entry<Entity, Long> entry : ACTIVE.entrySet()) {
            Entity entity = entry.getKey();
            // Each entity's own level is used, so entities in different dimensions are all handled
            // in one pass.
            if (entity.m_9236_() instanceof ServerLevel serverLevel) {
                spawnParticles(serverLevel, entity);
            }
        }
    }

    /**
     * 在实体位置生成粒子效果
     * @param level 服务器世界
     * @param entity 目标实体
     */
    private static void spawnParticles(ServerLevel level, Entity entity) {
        // The spread covers the body: width 0.6 and height 1.8 give a centre at y + 0.9 with
        // offsets 0.3, 0.81 and 0.3; height is floored at 0.1 so a flat entity still gets a small
        // vertical spread.
        double halfWidth = entity.m_20205_() * 0.5;
        double height = Math.max(entity.m_20206_(), 0.1);
        
        level.m_8767_(OriginParticles.ERROR_FLASH.get(),
                entity.m_20185_(),
                entity.m_20186_() + height * 0.5,
                entity.m_20189_(),
                PARTICLES_PER_SPAWN,
                halfWidth,
                height * 0.45,
                halfWidth,
                0.0);
    }
}
