// Stand-in for Minecraft: TickTask, a runnable due at a server tick.
package net.minecraft.server;

public class TickTask implements Runnable {
    final int tick;
    private final Runnable runnable;

    public TickTask(int tick, Runnable runnable) {
        this.tick = tick;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
