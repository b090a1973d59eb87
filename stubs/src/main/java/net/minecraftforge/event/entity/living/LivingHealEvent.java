// Stand-in for Forge: LivingHealEvent, posted before a living entity heals; cancel stops the heal.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class LivingHealEvent extends Event {
    private final LivingEntity entity;
    /**
     * Final here, while Forge lets listeners change the amount.
     */
    private final float amount;

    public LivingHealEvent(LivingEntity entity, float amount) {
        this.entity = entity;
        this.amount = amount;
    }

    public LivingEntity getEntity() { return entity; }

    public float getAmount() { return amount; }

    @Override
    public boolean isCancelable() { return true; }
}
