// Stand-in for Forge: EntityJoinLevelEvent, only what the mod calls.
package net.minecraftforge.event.entity;

public class EntityJoinLevelEvent {
}
