// Stand-in for Forge: InterModEnqueueEvent, the mod bus event where mods send IMC messages.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class InterModEnqueueEvent extends Event {
}
