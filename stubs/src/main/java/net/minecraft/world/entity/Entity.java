// Stand-in for Minecraft: Entity, only what the mod calls.
package net.minecraft.world.entity;

public abstract class Entity implements net.minecraft.world.Nameable, net.minecraft.world.level.entity.EntityAccess, net.minecraft.commands.CommandSource {
    public float f_19789_; // fallDistance
    public double f_19790_; // xOld
    public double f_19791_; // yOld
    public double f_19792_; // zOld
    public boolean f_19794_; // noPhysics
    public net.minecraft.util.RandomSource f_19796_; // random
    public int f_19797_; // tickCount
    public int f_19802_; // invulnerableTime
    public net.minecraft.network.syncher.SynchedEntityData f_19804_; // entityData
    public boolean f_19811_; // noCulling
    public boolean f_19812_; // hasImpulse
    public double f_19854_; // xo
    public double f_19855_; // yo
    public double f_19856_; // zo
    public float f_19859_; // yRotO
    public float f_19860_; // xRotO
    public boolean f_19862_; // horizontalCollision
    public boolean f_19864_; // hurtMarked
    public boolean m_142535_(float a0, float a1, net.minecraft.world.damagesource.DamageSource a2) { return false; } // causeFallDamage
    public void m_146870_() {  } // discard
    public net.minecraft.world.phys.Vec3 m_146892_() { return null; } // getEyePosition
    public int m_146903_() { return 0; } // getBlockX
    public int m_146907_() { return 0; } // getBlockZ
    public float m_146908_() { return 0; } // getYRot
    public float m_146909_() { return 0; } // getXRot
    public void m_146922_(float a0) {  } // setYRot
    public void m_146926_(float a0) {  } // setXRot
    public net.minecraft.world.phys.HitResult m_19907_(double a0, float a1, boolean a2) { return null; } // pick
    public net.minecraft.world.entity.item.ItemEntity m_19983_(net.minecraft.world.item.ItemStack a0) { return null; } // spawnAtLocation
    public boolean m_20068_() { return false; } // isNoGravity
    public boolean m_20096_() { return false; } // onGround
    public boolean m_20147_() { return false; } // isInvulnerable
    public net.minecraft.world.phys.Vec3 m_20154_() { return null; } // getLookAngle
    public java.lang.Iterable m_20158_() { return null; } // getAllSlots
    public net.minecraft.world.phys.Vec3 m_20182_() { return null; } // position
    public net.minecraft.world.phys.Vec3 m_20184_() { return null; } // getDeltaMovement
    public double m_20185_() { return 0; } // getX
    public double m_20186_() { return 0; } // getY
    public double m_20189_() { return 0; } // getZ
    public float m_20192_() { return 0; } // getEyeHeight
    public net.minecraft.server.MinecraftServer m_20194_() { return null; } // getServer
    public net.minecraft.commands.CommandSourceStack m_20203_() { return null; } // createCommandSourceStack
    public float m_20205_() { return 0; } // getBbWidth
    public float m_20206_() { return 0; } // getBbHeight
    public double m_20238_(net.minecraft.world.phys.Vec3 a0) { return 0; } // distanceToSqr
    public void m_20242_(boolean a0) {  } // setNoGravity
    public net.minecraft.world.phys.Vec3 m_20252_(float a0) { return null; } // getViewVector
    public void m_20256_(net.minecraft.world.phys.Vec3 a0) {  } // setDeltaMovement
    public float m_20270_(net.minecraft.world.entity.Entity a0) { return 0; } // distanceTo
    public double m_20275_(double a0, double a1, double a2) { return 0; } // distanceToSqr
    public double m_20280_(net.minecraft.world.entity.Entity a0) { return 0; } // distanceToSqr
    public void m_20331_(boolean a0) {  } // setInvulnerable
    public void m_20334_(double a0, double a1, double a2) {  } // setDeltaMovement
    public boolean m_213877_() { return false; } // isRemoved
    public net.minecraft.world.damagesource.DamageSources m_269291_() { return null; } // damageSources
    public void m_5616_(float a0) {  } // setYHeadRot
    public void m_5618_(float a0) {  } // setYBodyRot
    public net.minecraft.network.protocol.Packet m_5654_() { return null; } // getAddEntityPacket
    public boolean m_5825_() { return false; } // fireImmune
    public boolean m_5833_() { return false; } // isSpectator
    public void m_5997_(double a0, double a1, double a2) {  } // push
    public void m_6021_(double a0, double a1, double a2) {  } // teleportTo
    public void m_6034_(double a0, double a1, double a2) {  } // setPos
    public boolean m_6084_() { return false; } // isAlive
    public boolean m_6087_() { return false; } // isPickable
    public boolean m_6094_() { return false; } // isPushable
    public net.minecraft.world.entity.EntityType m_6095_() { return null; } // getType
    public boolean m_6128_() { return false; } // ignoreExplosion
    public boolean m_6144_() { return false; } // isShiftKeyDown
    public void m_6452_(net.minecraft.server.level.ServerPlayer a0) {  } // stopSeenByPlayer
    public void m_6457_(net.minecraft.server.level.ServerPlayer a0) {  } // startSeenByPlayer
    public boolean m_6469_(net.minecraft.world.damagesource.DamageSource a0, float a1) { return false; } // hurt
    public void m_6478_(net.minecraft.world.entity.MoverType a0, net.minecraft.world.phys.Vec3 a1) {  } // move
    public void m_6593_(net.minecraft.network.chat.Component a0) {  } // setCustomName
    public boolean m_6673_(net.minecraft.world.damagesource.DamageSource a0) { return false; } // isInvulnerableTo
    public boolean m_6783_(double a0) { return false; } // shouldRenderAtSqrDistance
    public void m_6842_(boolean a0) {  } // setInvisible
    public void m_7378_(net.minecraft.nbt.CompoundTag a0) {  } // readAdditionalSaveData
    public void m_7380_(net.minecraft.nbt.CompoundTag a0) {  } // addAdditionalSaveData
    public void m_7678_(double a0, double a1, double a2, float a3, float a4) {  } // moveTo
    public void m_8097_() {  } // defineSynchedData
    public void m_8119_() {  } // tick
    public net.minecraft.world.level.Level m_9236_() { return null; } // level
}
