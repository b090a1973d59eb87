// Stand-in for Minecraft: EntityType, only what the mod calls.
package net.minecraft.world.entity;

public class EntityType<T extends net.minecraft.world.entity.Entity> {
    public static net.minecraft.world.entity.EntityType f_20465_; // LIGHTNING_BOLT
    public net.minecraft.world.entity.Entity m_20615_(net.minecraft.world.level.Level a0) { return null; } // create
    public java.lang.String m_20675_() { return null; } // getDescriptionId
    public static class Builder<T extends net.minecraft.world.entity.Entity> {
        public net.minecraft.world.entity.EntityType.Builder m_20699_(float a0, float a1) { return null; } // sized
        public net.minecraft.world.entity.EntityType.Builder m_20702_(int a0) { return null; } // clientTrackingRange
        public static net.minecraft.world.entity.EntityType.Builder m_20704_(net.minecraft.world.entity.EntityType.EntityFactory a0, net.minecraft.world.entity.MobCategory a1) { return null; } // of
        public net.minecraft.world.entity.EntityType m_20712_(java.lang.String a0) { return null; } // build
        public net.minecraft.world.entity.EntityType.Builder m_20716_() { return null; } // noSave
        public net.minecraft.world.entity.EntityType.Builder m_20717_(int a0) { return null; } // updateInterval
    }
    public interface EntityFactory<T extends net.minecraft.world.entity.Entity> {
    }
}
