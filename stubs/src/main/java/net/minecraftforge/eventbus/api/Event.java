// Stand-in for Forge: Event, the base of every event; cancellable events override isCancelable.
package net.minecraftforge.eventbus.api;

public class Event {
    /**
     * Forge also has ALLOW.
     */
    public enum Result { DENY, DEFAULT }

    private boolean canceled;

    public boolean isCancelable() { return false; }

    public boolean isCanceled() { return canceled; }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) throw new UnsupportedOperationException("Event is not cancelable: " + getClass().getName());
        canceled = cancel;
    }
}
