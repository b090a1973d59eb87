// Stand-in for Minecraft: EntityType, an entity factory with category and size; create() builds a new entity.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<LightningBolt> f_20465_ = ForgeRegistries.ENTITY_TYPES.register("minecraft:lightning_bolt", new EntityType<>(LightningBolt::new, MobCategory.MISC, 0.0F, 0.0F)); // LIGHTNING_BOLT
    public static final EntityType<net.minecraft.world.entity.player.Player> PLAYER = ForgeRegistries.ENTITY_TYPES.register("minecraft:player", new EntityType<>(null, MobCategory.MISC, 0.6F, 1.8F)); // the host's players
    public static final EntityType<net.minecraft.world.entity.item.ItemEntity> ITEM = ForgeRegistries.ENTITY_TYPES.register("minecraft:item", new EntityType<>(null, MobCategory.MISC, 0.25F, 0.25F)); // dropped stacks
    static { // the vanilla mobs the mod's config names, as plain monsters
        // Creepers and zombies are built as plain monsters with the monster default attributes, so
        // neither explodes nor burns in daylight as in vanilla.
        for (String id : java.util.List.of("minecraft:creeper", "minecraft:zombie")) {
            EntityType<net.minecraft.world.entity.monster.Monster> type = ForgeRegistries.ENTITY_TYPES.register(id,
                    new EntityType<>((t, level) -> new net.minecraft.world.entity.monster.Monster(t, level) { }, MobCategory.MONSTER, 0.6F, 1.8F));
            net.minecraft.world.entity.ai.attributes.AttributeSupplier.DEFAULTS.put(type, net.minecraft.world.entity.monster.Monster.m_33035_().m_22265_());
        }
    }
    private final EntityFactory<T> factory;
    final float width, height;

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height) {
        this.factory = factory; this.width = width; this.height = height;
    }

    /**
     * A null factory, as PLAYER and ITEM have here, makes this throw; vanilla returns null for the
     * player type and builds an item entity for ITEM.
     */
    public T m_20615_(Level level) { return factory.create(this, level); } // create

    public String m_20675_() { // getDescriptionId
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return key == null ? "entity.unregistered_sadface" : "entity." + key.m_214298_();
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); } // of
        public Builder<T> m_20699_(float w, float h) { width = w; height = h; return this; } // sized
        public Builder<T> m_20702_(int chunks) { return this; } // clientTrackingRange: one JVM, nothing to track
        public Builder<T> m_20716_() { return this; } // noSave: entities are not saved
        public Builder<T> m_20717_(int ticks) { return this; } // updateInterval: one JVM, nothing to send
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, category, width, height); } // build
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
