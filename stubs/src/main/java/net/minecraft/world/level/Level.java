// Stand-in for Minecraft: Level, a superflat world (stone below y = 64 unless set) with its entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    public static final int GROUND_Y = 64;
    public static final net.minecraft.resources.ResourceKey<Level> f_46428_ = net.minecraft.resources.ResourceKey.m_135785_(net.minecraft.core.registries.Registries.f_256858_, new net.minecraft.resources.ResourceLocation("overworld")); // OVERWORLD
    /**
     * Seeded with 0, so every level draws the same numbers, while Minecraft's level random is not
     * fixed-seeded.
     */
    public final net.minecraft.util.RandomSource f_46441_ = net.minecraft.util.RandomSource.m_216335_(0L); // random
    public final boolean f_46443_; // isClientSide
    private final net.minecraft.resources.ResourceKey<Level> dimension;
    protected final List<Entity> entities = new ArrayList<>();
    private final java.util.Map<BlockPos, BlockState> blocks = new java.util.HashMap<>();
    private final net.minecraft.world.level.chunk.ChunkSource chunkSource = new net.minecraft.world.level.chunk.ChunkSource(this);
    private final net.minecraft.world.damagesource.DamageSources damageSources = new net.minecraft.world.damagesource.DamageSources();
    protected long gameTime;

    protected Level(net.minecraft.resources.ResourceKey<Level> dimension, boolean clientSide) { this.dimension = dimension; this.f_46443_ = clientSide; }

    public net.minecraft.resources.ResourceKey<Level> m_46472_() { return dimension; } // dimension
    @Override public boolean m_5776_() { return f_46443_; } // isClientSide
    public long m_46467_() { return gameTime; } // getGameTime
    public net.minecraft.world.damagesource.DamageSources m_269111_() { return damageSources; } // damageSources
    @Override public net.minecraft.server.MinecraftServer m_7654_() { return null; } // getServer: none on the client
    @Override public net.minecraft.world.level.chunk.ChunkSource m_7726_() { return chunkSource; } // getChunkSource
    @Override public int m_141937_() { return -64; } // getMinBuildHeight
    @Override public int m_151558_() { return 320; } // getMaxBuildHeight
    public boolean m_46749_(BlockPos pos) { return pos.m_123342_() >= m_141937_() && pos.m_123342_() < m_151558_(); } // isLoaded: every chunk of the superflat world is loaded

    // ---- blocks ----
    public BlockState groundState(int y) { return (y < GROUND_Y ? Blocks.f_50069_ : Blocks.AIR).defaultBlockState(); }
    @Override public BlockState m_8055_(BlockPos pos) { BlockState s = blocks.get(pos); return s != null ? s : groundState(pos.m_123342_()); } // getBlockState
    /**
     * The heightmap type is ignored, and any solid block counts.
     */
    public int m_6924_(net.minecraft.world.level.levelgen.Heightmap.Types type, int x, int z) { // getHeight: one above the highest solid block of the column
        for (int y = m_151558_() - 1; y >= m_141937_(); y--) if (m_8055_(new BlockPos(x, y, z)).m_280296_()) return y + 1;
        return m_141937_();
    }
    public java.util.Map<BlockPos, BlockState> getSetBlocks() { return java.util.Collections.unmodifiableMap(blocks); }
    public boolean setBlock(BlockPos pos, BlockState state) {
        if (!m_46749_(pos)) return false;
        BlockPos key = new BlockPos(pos);
        if (state.equals(groundState(pos.m_123342_()))) blocks.remove(key); else blocks.put(key, state);
        return true;
    }
    public boolean removeBlock(BlockPos pos) { return setBlock(pos, Blocks.AIR.defaultBlockState()); }
    /** Sets air; with drop the block's item falls as an item entity. */
    public boolean destroyBlock(BlockPos pos, boolean drop) {
        BlockState old = m_8055_(pos);
        if (old.m_60795_()) return false;
        removeBlock(pos);
        // Drops one of the block's own item, with no tool check, instead of rolling its loot table
        // as Minecraft does.
        net.minecraft.world.item.Item item = old.m_60734_().m_5456_();
        if (drop && !f_46443_ && item != net.minecraft.world.item.Items.AIR)
            m_7967_(new net.minecraft.world.entity.item.ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, new net.minecraft.world.item.ItemStack(item)));
        return true;
    }

    // ---- entities ----
    @Override public boolean m_7967_(Entity entity) { // addFreshEntity
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.EntityJoinLevelEvent(entity, this))) return false;
        entities.add(entity);
        entity.onAddedToWorld();
        // Every server player starts seeing every other entity at once, whatever the distance,
        // while Minecraft starts tracking only within range.
        if (!f_46443_) for (Entity o : new ArrayList<>(entities)) if (o != entity) { // player tracking: boss bars and the like
            if (o instanceof net.minecraft.server.level.ServerPlayer p) entity.m_6457_(p);
            if (entity instanceof net.minecraft.server.level.ServerPlayer p) o.m_6457_(p);
        }
        return true;
    }
    public void removeEntity(Entity entity) { if (entities.remove(entity)) entity.onRemovedFromWorld(); }
    public Entity getEntity(int id) { for (Entity e : entities) if (e.m_19879_() == id) return e; return null; }
    @Override public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) { // getEntities
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities) if (e != except && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(e)) out.add(e);
        return out;
    }
    @Override public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) { // getEntitiesOfClass
        List<T> out = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }
    @Override public List<? extends Player> m_6907_() { // players
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p && !p.m_213877_()) out.add(p);
        return out;
    }

    // ---- effects (sound and particles are not played by the stand-in) ----
    public void m_6263_(Player player, double x, double y, double z, net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) { } // playSound
    @Override public void m_5594_(Player player, BlockPos pos, net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) { } // playSound
    @Override public void m_7106_(net.minecraft.core.particles.ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { } // addParticle

    /** Hurts living entities within twice the radius (vanilla's falloff); BLOCK also clears the blocks within the radius. */
    public Explosion m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) { // explode
        Explosion ex = new Explosion();
        if (f_46443_) return ex;
        if (interaction != ExplosionInteraction.NONE) {
            // Clears the whole sphere, ignoring explosion resistance and skipping only blocks
            // whose destroy time is negative, while Minecraft casts rays that resistance can stop
            // and drops some of the blocks.
            int r = (int) Math.ceil(radius);
            for (int dx = -r; dx <= r; dx++) for (int dy = -r; dy <= r; dy++) for (int dz = -r; dz <= r; dz++)
                if (dx * dx + dy * dy + dz * dz <= radius * radius) {
                    BlockPos p = BlockPos.m_274561_(x + dx, y + dy, z + dz);
                    if (m_8055_(p).getDestroySpeed() >= 0) removeBlock(p);
                }
        }
        double reach = radius * 2.0;
        net.minecraft.world.phys.Vec3 c = new net.minecraft.world.phys.Vec3(x, y, z);
        for (Entity e : m_6249_(source, new AABB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach), e -> true)) {
            // There is no exposure factor, so walls give no cover, and the damage stays fractional
            // where Minecraft rounds it down; radius 4 with the entity 4 away gives reach 8,
            // impact 0.5 and damage 0.375 * 56 + 1 = 22.
            double d = Math.sqrt(e.m_20238_(c)) / reach;
            if (d > 1.0) continue;
            double impact = 1.0 - d;
            e.m_6469_(damageSources.m_269036_(source, source), (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
        }
        return ex;
    }

    public enum ExplosionInteraction { NONE, BLOCK }
}
