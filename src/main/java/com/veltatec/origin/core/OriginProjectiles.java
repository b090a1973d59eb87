package com.veltatec.origin.core;

import com.veltatec.origin.Enitiy.LiwenyuePhantomSword;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Tells this mod's projectiles apart from everyone else's (used by the SlashBlade mixins).
 */
public final class OriginProjectiles {

    private OriginProjectiles() {
    }

    /**
     * True for a projectile (or the phantom sword) whose entity type is registered under
     * origincore; false for anything else, null included.
     */
    public static boolean isOriginProjectile(Entity entity) {
        // instanceof is false for null, so a null entity returns false here before the registry
        // lookup.
        if (!(entity instanceof Projectile) && !(entity instanceof LiwenyuePhantomSword)) {
            return false;
        }
        // Matching the namespace rather than a fixed list also covers projectile types added later
        // under origincore.
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        return id != null && "origincore".equals(id.m_135827_());
    }
}
