/*
 * Listens on the Forge event bus on the client and frees InsightOrbRenderer's cached mesh buffers
 * when a level unloads.
 */
package com.veltatec.origin.render;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "origincore", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class InsightOrbMeshCleanup {

    private InsightOrbMeshCleanup() {
    }

    // 客户端世界卸载时释放网格缓冲
    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        // Only levels that pass this check free the buffers; unloads of other levels leave them in
        // place.
        if (event.getLevel().m_5776_()) {
            InsightOrbRenderer.closeMeshBuffers();
        }
    }
}
