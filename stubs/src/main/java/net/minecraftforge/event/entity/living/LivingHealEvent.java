// Stand-in for Forge: LivingHealEvent, only what the mod calls.
package net.minecraftforge.event.entity.living;

public class LivingHealEvent {
}
