// Stand-in for Minecraft: LivingEntity, health, damage with Forge's living events, effects, attributes, simple motion.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    public float f_20884_; // yBodyRotO
    public float f_20886_; // yHeadRotO
    public boolean f_20890_; // dead
    public int f_20916_; // hurtTime
    public int f_20919_; // deathTime
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health, absorption, lastHurt, yBodyRot, yHeadRot;
    private LivingEntity lastHurtMob, lastHurtByMob;
    protected ItemStack mainHand = ItemStack.f_41583_, offHand = ItemStack.f_41583_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier s = this instanceof net.minecraft.world.entity.player.Player ? net.minecraft.world.entity.player.Player.ATTRIBUTES : AttributeSupplier.DEFAULTS.get(type);
        if (s == null) throw new IllegalStateException("No attributes registered for " + type.m_20675_());
        attributes = new AttributeMap(s);
        health = m_21233_();
    }

    /**
     * Any non-air block blocks sight and there is no distance cap. Vanilla clips against collision
     * shapes and gives false beyond 128 blocks or across levels.
     */
    public boolean m_142582_(Entity other) { // hasLineOfSight: no solid block between the eyes
        Vec3 from = m_146892_(), to = other.m_146892_();
        double len = from.m_82554_(to);
        for (double t = 0.25; t < len; t += 0.25) {
            Vec3 p = from.m_82549_(to.m_82546_(from).m_82490_(t / len));
            if (!level.m_8055_(BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_)).m_60795_()) return false;
        }
        return true;
    }

    /**
     * Posts none of Forge's effect events, so handlers can neither see nor veto added effects as
     * they can under Forge.
     */
    public boolean m_147207_(MobEffectInstance inst, Entity source) { // addEffect
        if (!m_7301_(inst)) return false;
        MobEffectInstance old = effects.get(inst.m_19544_());
        if (old == null) {
            effects.put(inst.m_19544_(), inst);
            inst.m_19544_().m_6385_(this, attributes, inst.m_19564_());
            return true;
        }
        old.m_19544_().m_6386_(this, attributes, old.m_19564_());
        boolean changed = old.m_19558_(inst);
        old.m_19544_().m_6385_(this, attributes, old.m_19564_());
        return changed;
    }

    public boolean m_7292_(MobEffectInstance inst) { return m_147207_(inst, null); } // addEffect

    /**
     * Forge's knockback event is not posted, so handlers cannot change or cancel knockback.
     */
    public void m_147240_(double strength, double x, double z) { // knockback
        strength *= 1.0 - m_21133_(Attributes.f_22278_);
        if (strength <= 0) return;
        f_19812_ = true;
        double len = Math.sqrt(x * x + z * z);
        if (len < 1.0E-4) return;
        Vec3 d = m_20184_();
        m_20334_(d.f_82479_ / 2 - x / len * strength, m_20096_() ? Math.min(0.4, d.f_82480_ / 2 + strength) : d.f_82480_, d.f_82481_ / 2 - z / len * strength);
    }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); } // hasEffect
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); } // getEffect

    public boolean m_21195_(MobEffect effect) { // removeEffect
        MobEffectInstance inst = effects.remove(effect);
        if (inst == null) return false;
        effect.m_6386_(this, attributes, inst.m_19564_());
        return true;
    }

    public Collection<MobEffectInstance> m_21220_() { return effects.values(); } // getActiveEffects
    public AttributeInstance m_21051_(Attribute a) { return attributes.getInstance(a); } // getAttribute
    public double m_21133_(Attribute a) { return attributes.getValue(a); } // getAttributeValue
    public AttributeMap m_21204_() { return attributes; } // getAttributes

    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? m_21205_() : m_21206_(); } // getItemInHand
    public ItemStack m_21205_() { return mainHand; } // getMainHandItem
    public ItemStack m_21206_() { return offHand; } // getOffhandItem
    @Override public Iterable<ItemStack> m_20158_() { return List.of(m_21205_(), m_21206_()); } // getAllSlots
    public void m_21190_(InteractionHand hand) { } // broadcastBreakEvent: the break animation is client only

    public void m_21153_(float v) { health = Math.max(0, Math.min(v, m_21233_())); } // setHealth
    public float m_21223_() { return health; } // getHealth
    public boolean m_21224_() { return health <= 0; } // isDeadOrDying
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); } // getMaxHealth
    public float m_6103_() { return absorption; } // getAbsorptionAmount
    public void m_7911_(float v) { absorption = Math.max(0, v); } // setAbsorptionAmount
    public boolean m_21255_() { return false; } // isFallFlying: elytra flight is not simulated
    public LivingEntity m_21214_() { return lastHurtMob; } // getLastHurtMob
    public LivingEntity m_21188_() { return lastHurtByMob; } // getLastHurtByMob (HurtByTargetGoal)
    public net.minecraft.util.RandomSource m_217043_() { return f_19796_; } // getRandom
    protected net.minecraft.sounds.SoundEvent m_5592_() { return null; } // getDeathSound
    public MobType m_6336_() { return MobType.f_21640_; } // getMobType
    @Override public boolean m_6084_() { return !m_213877_() && health > 0; } // isAlive
    @Override public boolean m_6087_() { return !m_213877_(); } // isPickable
    @Override public boolean m_6094_() { return m_6084_(); } // isPushable
    @Override public void m_5616_(float v) { yHeadRot = v; } // setYHeadRot
    @Override public void m_5618_(float v) { yBodyRot = v; } // setYBodyRot

    public void m_5634_(float amount) { // heal
        LivingHealEvent e = new LivingHealEvent(this, amount);
        if (MinecraftForge.EVENT_BUS.post(e)) return;
        if (health > 0 && e.getAmount() > 0) m_21153_(health + e.getAmount());
    }

    /**
     * There is no shield blocking and no fire-resistance check, so fire damage still lands on an
     * entity with that effect, unlike vanilla.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) { // hurt
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (m_6673_(source) || level.f_46443_ || m_21224_()) return false;
        boolean full = true;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            m_6475_(source, amount - lastHurt);
            lastHurt = amount;
            full = false;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            m_6475_(source, amount);
            f_20916_ = 10;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity l) lastHurtByMob = l;
        if (full) {
            f_19864_ = true;
            Entity direct = source.m_7640_();
            if (direct != null && !source.m_269533_(DamageSource.NO_KNOCKBACK)) m_147240_(0.4, direct.m_20185_() - m_20185_(), direct.m_20189_() - m_20189_());
        }
        if (m_21224_()) m_6667_(source);
        return true;
    }

    protected void m_6475_(DamageSource source, float amount) { // actuallyHurt
        if (m_6673_(source)) return;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0) return;
        amount = hurt.getAmount();
        if (!source.m_269533_(DamageSource.BYPASSES_ARMOR)) {
            float armor = (float) m_21133_(Attributes.f_22284_), tough = (float) m_21133_(Attributes.f_22285_);
            float f = Math.max(Math.min(armor - amount / (2.0F + tough / 4.0F), 20.0F), armor * 0.2F);
            amount *= 1.0F - f / 25.0F;
        }
        MobEffectInstance res = m_21124_(MobEffects.f_19606_);
        // Resistance applies to every source here, where vanilla skips it for sources that bypass
        // effects or resistance, such as falling out of the world; protection enchantments are not
        // applied either.
        if (res != null) amount = Math.max(amount * (25 - (res.m_19564_() + 1) * 5) / 25.0F, 0);
        float rest = Math.max(amount - absorption, 0);
        m_7911_(absorption - (amount - rest));
        LivingDamageEvent dmg = new LivingDamageEvent(this, source, rest);
        if (MinecraftForge.EVENT_BUS.post(dmg)) return;
        if (dmg.getAmount() != 0) m_21153_(health - dmg.getAmount());
    }

    /**
     * Only marks the entity dead and credits the killer; unlike vanilla, no loot drops and no
     * experience is given.
     */
    public void m_6667_(DamageSource source) { // die
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        if (m_213877_() || f_20890_) return;
        f_20890_ = true;
        if (source.m_7639_() instanceof LivingEntity killer) killer.lastHurtMob = this;
    }

    public void m_6674_(InteractionHand hand) { } // swing: the arm animation is client only
    public void m_6677_(DamageSource source) { } // playHurtSound: sound playback is not rebuilt

    public boolean m_7301_(MobEffectInstance inst) { return true; } // canBeAffected

    public boolean m_7327_(Entity target) { // doHurtTarget
        float dmg = (float) m_21133_(Attributes.f_22281_);
        boolean hit = target.m_6469_(m_269291_().m_269333_(this), dmg);
        if (hit && target instanceof LivingEntity l) lastHurtMob = l;
        return hit;
    }

    public InteractionHand m_7655_() { return InteractionHand.MAIN_HAND; } // getUsedItemHand

    @Override
    public void m_8119_() { // tick: Forge's LivingTickEvent first, where Curios ticks the entity's curios
        top.theillusivec4.curios.api.CuriosApi.tick(this);
        f_20884_ = yBodyRot;
        f_20886_ = yHeadRot;
        super.m_8119_();
        if (f_19802_ > 0) f_19802_--;
        if (f_20916_ > 0) f_20916_--;
        if (m_21224_() && !m_213877_()) {
            if (++f_20919_ >= 20) m_146870_();
        }
        for (MobEffectInstance inst : new ArrayList<>(effects.values())) {
            if (!inst.tick(this)) m_21195_(inst.m_19544_());
        }
        if (!m_213877_()) m_8107_();
    }

    /**
     * Ignores movement speed, jumping, fluids and block friction. Every surface drags like a
     * default block (0.6 × 0.91 = 0.546).
     */
    public void m_8107_() { // aiStep: plain motion, gravity and drag
        if (level.f_46443_) return;
        m_6478_(MoverType.SELF, m_20184_());
        Vec3 d = m_20184_();
        double drag = m_20096_() ? 0.546 : 0.91;
        m_20334_(d.f_82479_ * drag, m_20068_() || m_20096_() ? d.f_82480_ * 0.98 : (d.f_82480_ - 0.08) * 0.98, d.f_82481_ * drag);
    }
}
