// Stand-in for Forge: LivingAttackEvent, posted first when a living entity is attacked; cancel stops the hit.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class LivingAttackEvent extends Event {
    private final DamageSource source;

    /**
     * entity and amount are dropped here, while Forge keeps both.
     */
    public LivingAttackEvent(LivingEntity entity, DamageSource source, float amount) { this.source = source; }

    public DamageSource getSource() { return source; }

    @Override
    public boolean isCancelable() { return true; }
}
