// Stand-in for Minecraft: TickTask, a runnable queued on the server with the tick it was made at; the server runs it between ticks, not at that tick.
package net.minecraft.server;

public class TickTask implements Runnable {
    private final Runnable runnable;

    public TickTask(int tick, Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
