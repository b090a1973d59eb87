// Stand-in for Minecraft: DamageSource, a damage type id with its tags, the direct and the causing entity.
package net.minecraft.world.damagesource;

import java.util.Set;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    public static final TagKey<?> BYPASSES_ARMOR = tag("bypasses_armor"), IS_EXPLOSION = tag("is_explosion"),
            IS_PROJECTILE = tag("is_projectile"), NO_KNOCKBACK = tag("no_knockback");
    private final String msgId;
    private final Entity direct, causing;
    private final Set<TagKey<?>> tags;

    private static TagKey<?> tag(String path) { return TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("minecraft", path)); }

    public DamageSource(String msgId, Entity direct, Entity causing, TagKey<?>... tags) {
        this.msgId = msgId; this.direct = direct; this.causing = causing; this.tags = Set.of(tags);
    }

    public String m_19385_() { return msgId; } // getMsgId
    public boolean m_269533_(TagKey<?> tag) { return tags.contains(tag); } // is
    public Entity m_7639_() { return causing; } // getEntity
    public Entity m_7640_() { return direct; } // getDirectEntity
}
