// Stand-in for Forge: EntityJoinLevelEvent, posted when an entity is added to a level; cancel refuses it.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class EntityJoinLevelEvent extends Event {
    private final Entity entity;

    /**
     * level is dropped here, while Forge offers getLevel.
     */
    public EntityJoinLevelEvent(Entity entity, Level level) { this.entity = entity; }

    public Entity getEntity() { return entity; }

    @Override
    public boolean isCancelable() { return true; }
}
