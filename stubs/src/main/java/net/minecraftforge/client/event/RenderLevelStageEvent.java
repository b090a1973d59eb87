// Stand-in for Forge: RenderLevelStageEvent, only what the mod calls.
package net.minecraftforge.client.event;

public class RenderLevelStageEvent {
}
