// Stand-in for Minecraft: DamageSource, only what the mod calls.
package net.minecraft.world.damagesource;

public class DamageSource {
    public java.lang.String m_19385_() { return null; } // getMsgId
    public boolean m_269533_(net.minecraft.tags.TagKey a0) { return false; } // is
    public net.minecraft.world.entity.Entity m_7639_() { return null; } // getEntity
    public net.minecraft.world.entity.Entity m_7640_() { return null; } // getDirectEntity
}
