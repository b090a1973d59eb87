// Stand-in for Minecraft: Mob, goal and target selectors, target, look control and straight navigation.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity implements Targeting {
    public final GoalSelector f_21345_ = new GoalSelector(); // goalSelector
    public final GoalSelector f_21346_ = new GoalSelector(); // targetSelector
    public int f_21364_; // xpReward
    private final LookControl lookControl = new LookControl(this);
    private final PathNavigation navigation = new PathNavigation(this);
    private LivingEntity target;
    private boolean noAi, persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level != null && !level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() { // createMobAttributes
        return new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20.0).m_22268_(Attributes.f_22278_, 0.0)
                .m_22268_(Attributes.f_22279_, 0.7).m_22268_(Attributes.f_22284_, 0.0).m_22268_(Attributes.f_22285_, 0.0)
                .m_22268_(Attributes.f_22277_, 16.0);
    }

    public boolean m_21532_() { return persistenceRequired; } // isPersistenceRequired
    /**
     * Reads only this flag here; Minecraft also restores NoAI and the mob's equipment and leash
     * from the tag.
     */
    @Override protected void m_7378_(net.minecraft.nbt.CompoundTag tag) { super.m_7378_(tag); persistenceRequired = tag.m_128471_("PersistenceRequired"); } // readAdditionalSaveData
    public void m_21557_(boolean v) { noAi = v; } // setNoAi
    /**
     * The flag is dropped here; Minecraft stores it in synced data that isAggressive returns.
     */
    public void m_21561_(boolean v) { } // setAggressive: only the vanilla arm pose reads it
    public LookControl m_21563_() { return lookControl; } // getLookControl
    public PathNavigation m_21573_() { return navigation; } // getNavigation
    public InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; } // mobInteract
    public void m_6710_(LivingEntity t) { target = t; } // setTarget
    public LivingEntity m_5448_() { return target; } // getTarget
    public boolean m_6785_(double distance) { return true; } // removeWhenFarAway
    public boolean m_8028_() { return false; } // shouldDespawnInPeaceful
    protected void m_8099_() { } // registerGoals

    @Override
    public void m_8107_() { // aiStep: goals, navigation and look control run before motion; a dying mob does not think
        // No move or jump control is ticked here, unlike Minecraft, which ticks both after
        // navigation.
        if (!noAi && !level.f_46443_ && !m_21224_()) {
            boolean full = (level.m_46467_() + m_19879_()) % 2 == 0 || f_19797_ <= 1;
            f_21346_.tick(full);
            f_21345_.tick(full);
            navigation.tick();
            lookControl.tick();
        }
        super.m_8107_();
    }
}
