// Stand-in for Forge: LivingDamageEvent, only what the mod calls.
package net.minecraftforge.event.entity.living;

public class LivingDamageEvent {
}
