// Stand-in for Forge: EntityRenderersEvent, only what the mod calls.
package net.minecraftforge.client.event;

public class EntityRenderersEvent {
}
