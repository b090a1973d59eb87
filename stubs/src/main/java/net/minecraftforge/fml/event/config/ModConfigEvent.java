// Stand-in for Forge: ModConfigEvent, only what the mod calls.
package net.minecraftforge.fml.event.config;

public class ModConfigEvent {
}
