// Stand-in for Minecraft: Level, only what the mod calls.
package net.minecraft.world.level;

public abstract class Level implements net.minecraft.world.level.LevelAccessor {
    public net.minecraft.util.RandomSource f_46441_; // random
    public boolean f_46443_; // isClientSide
    public net.minecraft.world.level.Explosion m_254849_(net.minecraft.world.entity.Entity a0, double a1, double a2, double a3, float a4, net.minecraft.world.level.Level.ExplosionInteraction a5) { return null; } // explode
    public net.minecraft.world.damagesource.DamageSources m_269111_() { return null; } // damageSources
    public long m_46467_() { return 0; } // getGameTime
    public net.minecraft.resources.ResourceKey m_46472_() { return null; } // dimension
    public boolean m_46749_(net.minecraft.core.BlockPos a0) { return false; } // isLoaded
    public void m_6263_(net.minecraft.world.entity.player.Player a0, double a1, double a2, double a3, net.minecraft.sounds.SoundEvent a4, net.minecraft.sounds.SoundSource a5, float a6, float a7) {  } // playSound
    public enum ExplosionInteraction {
        ;
    }
}
