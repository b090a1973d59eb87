package com.veltatec.origin.Enitiy;

import com.veltatec.origin.origincore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "origincore")
public final class LiwenyueTransformScheduler {

    private static final List<PendingTask> PENDING = new ArrayList<>();

    private LiwenyueTransformScheduler() {
    }

    public static void schedule(MinecraftServer server, long delayTicks, Runnable task) {
        // The due tick is the current tick plus the delay. A delay of 0 or less runs at the next
        // tick end.
        PENDING.add(new PendingTask(server, server.m_129921_() + delayTicks, task));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        MinecraftServer server = event.getServer();
        long tick = server.m_129921_();
        // A copy is walked, so a running task may schedule another, which waits for a later tick.
        Iterator<PendingTask> it = new ArrayList<>(PENDING).iterator();
        while (it.hasNext()) {
            PendingTask p = it.next();
            // Tasks only run on the server they were scheduled with. Those of another server, one
            // that has stopped since, are dropped.
            if (p.server() != server) {
                PENDING.remove(p);
                continue;
            }
            if (tick < p.endTick()) {
                continue;
            }
            // Exceptions are logged so one failing task cannot stop the rest. The task is removed
            // whether it threw or not.
            try {
                p.task().run();
            } catch (Exception e) {
                origincore.LOGGER.error("[Liwenyue] 延时任务执行失败", e);
            }
            PENDING.remove(p);
        }
    }

    private record PendingTask(MinecraftServer server, long endTick, Runnable task) {
    }
}
