// Stand-in for Minecraft: Entity, position/rotation/motion, id, UUID, removal, NBT and Forge's persistent data.
package net.minecraft.world.entity;

import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Entity implements net.minecraft.world.Nameable, net.minecraft.world.level.entity.EntityAccess, net.minecraft.commands.CommandSource {
    private static int nextId = 1;
    public float f_19789_; // fallDistance
    public double f_19790_; // xOld
    public double f_19791_; // yOld
    public double f_19792_; // zOld
    public boolean f_19794_; // noPhysics
    public RandomSource f_19796_ = RandomSource.m_216335_(System.nanoTime()); // random
    public int f_19797_; // tickCount
    public int f_19802_; // invulnerableTime
    public SynchedEntityData f_19804_ = new SynchedEntityData(); // entityData
    public boolean f_19811_; // noCulling
    public boolean f_19812_; // hasImpulse
    public double f_19854_; // xo
    public double f_19855_; // yo
    public double f_19856_; // zo
    public float f_19859_; // yRotO
    public float f_19860_; // xRotO
    public boolean f_19862_; // horizontalCollision
    public boolean f_19864_; // hurtMarked
    private final int id = nextId++;
    private UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    protected Level level;
    private Vec3 position = new Vec3(0, 0, 0);
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private float yRot, xRot;
    private boolean onGround, noGravity, invulnerable, removed, shiftKeyDown;
    public boolean invisible; // Host: set by setInvisible; renderers draw no invisible entity
    private Component customName;
    private CompoundTag persistentData;
    public final java.util.Set<String> tags = new java.util.LinkedHashSet<>(); // the command tags selectors match (tag=)

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.m_8097_();
    }

    public boolean m_142535_(float distance, float multiplier, DamageSource source) { return false; } // causeFallDamage: falls are not simulated
    public void m_146870_() { removed = true; } // discard
    public Vec3 m_146892_() { return position.m_82520_(0, m_20192_(), 0); } // getEyePosition
    public int m_146903_() { return (int) Math.floor(position.f_82479_); } // getBlockX
    public int m_146907_() { return (int) Math.floor(position.f_82481_); } // getBlockZ
    public float m_146908_() { return yRot; } // getYRot
    public float m_146909_() { return xRot; } // getXRot
    public void m_146922_(float v) { yRot = v; } // setYRot
    public void m_146926_(float v) { xRot = v; } // setXRot
    public void m_20260_(boolean v) { shiftKeyDown = v; } // setShiftKeyDown (the start's "sneak")

    /**
     * The fluids flag is ignored, and any non-air block counts as a full cube, tested every 0.05
     * blocks along the ray. Vanilla clips against each block's outline shape, and against fluids
     * when asked.
     */
    public HitResult m_19907_(double distance, float partialTicks, boolean fluids) { // pick: marches the view ray through the level's blocks
        Vec3 eye = m_146892_(), look = m_20252_(partialTicks);
        BlockPos last = BlockPos.m_274561_(eye.f_82479_, eye.f_82480_, eye.f_82481_);
        for (double t = 0; t <= distance; t += 0.05) {
            Vec3 p = eye.m_82549_(look.m_82490_(t));
            BlockPos bp = BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_);
            if (bp.equals(last)) continue;
            Direction face = bp.m_123342_() != last.m_123342_() ? (bp.m_123342_() < last.m_123342_() ? Direction.UP : Direction.DOWN)
                    : bp.m_123341_() != last.m_123341_() ? (bp.m_123341_() < last.m_123341_() ? Direction.EAST : Direction.WEST)
                    : (bp.m_123343_() < last.m_123343_() ? Direction.SOUTH : Direction.NORTH);
            last = bp;
            if (!level.m_8055_(bp).m_60795_()) return new BlockHitResult(p, face, bp, false);
        }
        Vec3 end = eye.m_82549_(look.m_82490_(distance));
        return BlockHitResult.m_82426_(end, Direction.UP, BlockPos.m_274561_(end.f_82479_, end.f_82480_, end.f_82481_));
    }

    public net.minecraft.world.entity.item.ItemEntity m_19983_(ItemStack stack) { // spawnAtLocation
        if (stack.m_41619_() || level.f_46443_) return null;
        net.minecraft.world.entity.item.ItemEntity item = new net.minecraft.world.entity.item.ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack);
        level.m_7967_(item);
        return item;
    }

    public boolean m_20068_() { return noGravity; } // isNoGravity
    public void m_20242_(boolean v) { noGravity = v; } // setNoGravity
    public boolean m_20096_() { return onGround; } // onGround
    public boolean m_20147_() { return invulnerable; } // isInvulnerable
    public void m_20331_(boolean v) { invulnerable = v; } // setInvulnerable
    public Vec3 m_20154_() { return m_20252_(1.0F); } // getLookAngle

    public Vec3 m_20252_(float partialTicks) { // getViewVector
        double f = xRot * Math.PI / 180, g = -yRot * Math.PI / 180;
        return new Vec3(Math.sin(g) * Math.cos(f), -Math.sin(f), Math.cos(g) * Math.cos(f));
    }

    public Iterable<ItemStack> m_20158_() { return List.of(); } // getAllSlots
    public Vec3 m_20182_() { return position; } // position
    public Vec3 m_20184_() { return deltaMovement; } // getDeltaMovement
    public void m_20256_(Vec3 v) { deltaMovement = v; } // setDeltaMovement
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); } // setDeltaMovement
    public double m_20185_() { return position.f_82479_; } // getX
    public double m_20186_() { return position.f_82480_; } // getY
    public double m_20189_() { return position.f_82481_; } // getZ
    public float m_20192_() { return m_20206_() * 0.85F; } // getEyeHeight
    public net.minecraft.server.MinecraftServer m_20194_() { return level.m_7654_(); } // getServer

    public net.minecraft.commands.CommandSourceStack m_20203_() { // createCommandSourceStack
        return new net.minecraft.commands.CommandSourceStack(this, position, level instanceof ServerLevel s ? s : null, m_8088_(),
                m_7755_().m_6111_(), m_5446_(), m_20194_(), this);
    }

    protected int m_8088_() { return 0; } // getPermissionLevel

    public float m_20205_() { return type == null ? 0.6F : type.width; } // getBbWidth
    public float m_20206_() { return type == null ? 1.8F : type.height; } // getBbHeight
    public double m_20238_(Vec3 v) { return position.m_82557_(v); } // distanceToSqr
    public float m_20270_(Entity e) { return (float) Math.sqrt(m_20280_(e)); } // distanceTo
    public double m_20275_(double x, double y, double z) { return m_20238_(new Vec3(x, y, z)); } // distanceToSqr
    public double m_20280_(Entity e) { return m_20238_(e.position); } // distanceToSqr
    public boolean m_213877_() { return removed; } // isRemoved
    public net.minecraft.world.damagesource.DamageSources m_269291_() { return level.m_269111_(); } // damageSources
    public void m_5616_(float v) { } // setYHeadRot: only living entities keep a head rotation
    public void m_5618_(float v) { } // setYBodyRot: only living entities keep a body rotation
    public net.minecraft.network.protocol.Packet<net.minecraft.network.protocol.game.ClientGamePacketListener> m_5654_() { return null; } // getAddEntityPacket: server and client share the entity objects
    public boolean m_5825_() { return false; } // fireImmune
    public boolean m_5833_() { return false; } // isSpectator
    public void m_5997_(double x, double y, double z) { deltaMovement = deltaMovement.m_82520_(x, y, z); f_19812_ = true; } // push
    public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); } // teleportTo
    public void m_6034_(double x, double y, double z) { position = new Vec3(x, y, z); } // setPos
    public boolean m_6084_() { return !removed; } // isAlive
    public boolean m_6087_() { return false; } // isPickable
    public boolean m_6094_() { return false; } // isPushable
    public EntityType<?> m_6095_() { return type; } // getType
    public boolean m_6128_() { return false; } // ignoreExplosion
    public boolean m_6144_() { return shiftKeyDown; } // isShiftKeyDown
    public void m_6452_(net.minecraft.server.level.ServerPlayer player) { } // stopSeenByPlayer
    public void m_6457_(net.minecraft.server.level.ServerPlayer player) { } // startSeenByPlayer
    public boolean m_6469_(DamageSource source, float amount) { return false; } // hurt: plain entities take no damage

    /**
     * Tests single points instead of the bounding box. A solid block at foot height in the target
     * column stops all horizontal motion, and a downward move into a solid block lands on its top.
     * Walls above the feet and ceilings block nothing, and the mover type is ignored.
     */
    public void m_6478_(MoverType type, Vec3 delta) { // move: straight, stopped by solid blocks
        if (f_19794_) { m_6034_(m_20185_() + delta.f_82479_, m_20186_() + delta.f_82480_, m_20189_() + delta.f_82481_); return; }
        double nx = m_20185_() + delta.f_82479_, ny = m_20186_() + delta.f_82480_, nz = m_20189_() + delta.f_82481_;
        f_19862_ = false;
        if (solid(nx, m_20186_() + 0.01, nz)) { f_19862_ = true; nx = m_20185_(); nz = m_20189_(); }
        onGround = false;
        if (delta.f_82480_ <= 0 && solid(nx, ny, nz)) {
            ny = Math.floor(ny) + 1;
            onGround = true;
            deltaMovement = new Vec3(deltaMovement.f_82479_, 0, deltaMovement.f_82481_);
        }
        m_6034_(nx, ny, nz);
    }

    private boolean solid(double x, double y, double z) { return !level.m_8055_(BlockPos.m_274561_(x, y, z)).m_60795_(); }

    public void m_6593_(Component name) { customName = name; } // setCustomName
    public Component m_7755_() { return customName != null ? customName : Component.m_237115_(type == null ? "entity.minecraft.player" : type.m_20675_()); } // getName
    public Component m_5446_() { return m_7755_(); } // getDisplayName
    public void m_213846_(Component message) { } // sendSystemMessage: only players read messages
    /**
     * The source is ignored, so an invulnerable entity resists every source here; vanilla lets
     * sources that bypass invulnerability, and creative-mode players, through.
     */
    public boolean m_6673_(DamageSource source) { return removed || invulnerable; } // isInvulnerableTo
    /**
     * Uses the larger of width and height, where vanilla uses the mean box side scaled by the view
     * setting; a 0.6 by 1.8 entity renders within 1.8 × 64 = 115.2 blocks here.
     */
    public boolean m_6783_(double d) { double s = Math.max(m_20205_(), m_20206_()) * 64.0; return d < s * s; } // shouldRenderAtSqrDistance
    public void m_6842_(boolean v) { invisible = v; } // setInvisible
    protected void m_7378_(CompoundTag tag) { } // readAdditionalSaveData
    protected void m_7380_(CompoundTag tag) { } // addAdditionalSaveData
    /**
     * Only the Tags list and the subclass data are read; vanilla load also restores position,
     * motion, rotation, UUID, custom name and flags such as NoGravity.
     */
    public void load(CompoundTag tag) { for (net.minecraft.nbt.Tag t : tag.m_128437_("Tags", 8)) tags.add(t.toString()); m_7378_(tag); } // what summon's NBT sets: the Tags, then the entity's own data
    public void save(CompoundTag tag) { net.minecraft.nbt.ListTag t = new net.minecraft.nbt.ListTag(); for (String s : tags) t.add(new net.minecraft.nbt.StringTag(s)); tag.m_128365_("Tags", t); m_7380_(tag); } // what a chunk keeps of the entity for load: the Tags, then its own data

    public void m_7678_(double x, double y, double z, float yRot, float xRot) { // moveTo
        m_6034_(x, y, z);
        f_19854_ = f_19790_ = x; f_19855_ = f_19791_ = y; f_19856_ = f_19792_ = z;
        this.yRot = f_19859_ = yRot; this.xRot = f_19860_ = xRot;
    }

    protected void m_8097_() { } // defineSynchedData

    /**
     * Only records last tick's position and rotation and counts ticks; vanilla's base tick also
     * handles fire, water, portals and falling out of the world.
     */
    public void m_8119_() { // tick
        f_19854_ = f_19790_ = m_20185_(); f_19855_ = f_19791_ = m_20186_(); f_19856_ = f_19792_ = m_20189_();
        f_19859_ = yRot; f_19860_ = xRot;
        f_19797_++;
    }

    public Level m_9236_() { return level; } // level
    public int m_19879_() { return id; } // getId
    public UUID m_20148_() { return uuid; } // getUUID
    public BlockPos m_20183_() { return BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_()); } // blockPosition

    public AABB m_20191_() { // getBoundingBox
        double w = m_20205_() / 2.0;
        return new AABB(m_20185_() - w, m_20186_(), m_20189_() - w, m_20185_() + w, m_20186_() + m_20206_(), m_20189_() + w);
    }

    public CompoundTag getPersistentData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }
    public <T> net.minecraftforge.common.util.LazyOptional<T> getCapability(net.minecraftforge.common.capabilities.Capability<T> cap) { return net.minecraftforge.common.util.LazyOptional.empty(); } // Forge: no capabilities are attached in the host
    public void onAddedToWorld() { } // Forge hook, called by the level
    public void onRemovedFromWorld() { } // Forge hook, called by the level
}
