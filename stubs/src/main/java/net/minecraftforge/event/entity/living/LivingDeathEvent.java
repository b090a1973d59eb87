// Stand-in for Forge: LivingDeathEvent, only what the mod calls.
package net.minecraftforge.event.entity.living;

public class LivingDeathEvent {
}
