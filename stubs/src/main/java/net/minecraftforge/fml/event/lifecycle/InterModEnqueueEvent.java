// Stand-in for Forge: InterModEnqueueEvent, only what the mod calls.
package net.minecraftforge.fml.event.lifecycle;

public class InterModEnqueueEvent {
}
