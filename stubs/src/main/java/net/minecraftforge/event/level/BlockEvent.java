// Stand-in for Forge: BlockEvent, posted before a block is broken or placed; cancel refuses it.
package net.minecraftforge.event.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    private final LevelAccessor level;

    public BlockEvent(LevelAccessor level) { this.level = level; }

    public LevelAccessor getLevel() { return level; }

    /**
     * Forge makes only certain subclasses cancelable, not BlockEvent itself; here every subclass
     * inherits it.
     */
    @Override
    public boolean isCancelable() { return true; }

    public static class BreakEvent extends BlockEvent {
        public BreakEvent(LevelAccessor level) { super(level); }
    }

    public static class EntityPlaceEvent extends BlockEvent {
        private final Entity entity;

        public EntityPlaceEvent(LevelAccessor level, Entity entity) {
            super(level);
            this.entity = entity;
        }

        public Entity getEntity() { return entity; }
    }
}
