// Stand-in for Forge: EventPriority, only what the mod calls.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    ;
}
