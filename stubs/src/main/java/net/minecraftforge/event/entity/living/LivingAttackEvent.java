// Stand-in for Forge: LivingAttackEvent, only what the mod calls.
package net.minecraftforge.event.entity.living;

public class LivingAttackEvent {
}
