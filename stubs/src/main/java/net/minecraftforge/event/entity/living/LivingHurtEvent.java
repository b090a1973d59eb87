// Stand-in for Forge: LivingHurtEvent, only what the mod calls.
package net.minecraftforge.event.entity.living;

public class LivingHurtEvent {
}
