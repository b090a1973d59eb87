// Stand-in for Forge: FMLClientSetupEvent, client setup on the mod bus; queued work runs at once on the loading thread.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
    /**
     * Runs the work at once and returns nothing; Forge returns a CompletableFuture and runs the
     * work later on the main thread.
     */
    public void enqueueWork(Runnable work) { work.run(); }
}
