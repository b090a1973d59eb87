// Stand-in for Forge: LivingDeathEvent, posted when health reaches 0; cancel keeps the entity alive.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class LivingDeathEvent extends Event {
    private final LivingEntity entity;
    private final DamageSource source;

    public LivingDeathEvent(LivingEntity entity, DamageSource source) {
        this.entity = entity;
        this.source = source;

    }

    public LivingEntity getEntity() { return entity; }

    public DamageSource getSource() { return source; }

    @Override
    public boolean isCancelable() { return true; }
}
