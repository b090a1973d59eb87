// Stand-in for Forge: FMLClientSetupEvent, only what the mod calls.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent {
}
