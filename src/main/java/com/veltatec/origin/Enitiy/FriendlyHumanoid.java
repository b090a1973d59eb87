/*
 * Defines a merchant mob that walks up to nearby players, trades offers loaded from TianyiMerchant
 * and stays near a bed it finds itself. Each m_8107_ loads offers once, searches for a bed while
 * none is bound and paths back when more than 16 blocks from it. It also drops a trading player
 * who has died, has f_36096_ equal to f_36095_, or is more than 8 blocks away. Strolling and
 * looking-around goals pause while a trading player is set, and right-clicking opens trading to
 * one player at a time. Every m_6469_ damage call is refused.
 */
package com.veltatec.origin.Enitiy;

import com.veltatec.origin.Enitiy.custom.TianyiMerchant;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;

public class FriendlyHumanoid extends AbstractVillager {
    /**
     * Null until findAndBindBed finds a bed or setBoundBedPos supplies one; while null, each
     * server-side m_8107_ runs a new search.
     */
    private BlockPos boundBedPos = null;
    /**
     * One-shot flag so m_8107_ replaces the offers from TianyiMerchant only once per instance on
     * the server.
     */
    private boolean tradesLoaded = false;
    
    public FriendlyHumanoid(EntityType<? extends AbstractVillager> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 0;

    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 2000.0D)
                .m_22268_(Attributes.f_22279_, 0.8D)
                .m_22268_(Attributes.f_22277_, 48.0D);
    }

    @Override
    protected void m_8099_() {
        // 注册AI目标，交易时暂停闲逛与四处张望
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Placed above strolling so walking toward a player wins over wandering.
        this.f_21345_.m_25352_(1, new InteractWithPlayer(this));
        // Both the start and continue checks are wrapped, so a stroll already running also ends as
        // soon as a trading player is set.
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 0.35D) {
            @Override
            public boolean m_8036_() {
                return FriendlyHumanoid.this.m_7962_() == null && super.m_8036_();
            }

            @Override
            public boolean m_8045_() {
                return FriendlyHumanoid.this.m_7962_() == null && super.m_8045_();
            }
        });
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this) {
            @Override
            public boolean m_8036_() {
                return FriendlyHumanoid.this.m_7962_() == null && super.m_8036_();
            }
        });
     
    }

    // 与玩家互动的目标
    public static class InteractWithPlayer extends Goal {
        private final FriendlyHumanoid humanoid;
        private Player targetPlayer;
        /**
         * Counted down only inside m_8036_ calls, so the 1200 set in m_8041_ is measured in those
         * checks rather than in ticks.
         */
        private int cooldown;

        public InteractWithPlayer(FriendlyHumanoid humanoid) {
            this.humanoid = humanoid;
            this.cooldown = 0; 
        }

        @Override
        public boolean m_8036_() {
            // A trading player blocks this goal so approaching someone never interrupts a trade.
            if (this.humanoid.m_7962_() != null) {
                return false;
            }
            if (this.cooldown > 0) {
                this.cooldown--;
                return false;
            }
            // Picks the nearest player within 16 blocks, whoever it is; no player means the goal
            // does not start.
            this.targetPlayer = this.humanoid.m_9236_().m_45930_(this.humanoid, 16.0D);
            return this.targetPlayer != null;
        }

        @Override
        public boolean m_8045_() {
            if (this.targetPlayer == null) {
                return false;
            }
            double distanceToPlayer = this.humanoid.m_20270_(this.targetPlayer);
            // The goal runs only while the player is alive and more than 3 blocks away, so
            // reaching 3 blocks ends it and starts the 1200 cooldown.
            return distanceToPlayer > 3.0D && this.targetPlayer.m_6084_();
        }

        @Override
        public void m_8056_() {

        }

        @Override
        public void m_8041_() {
            this.targetPlayer = null;
            this.humanoid.m_21573_().m_26573_();
            // Set on every stop, whether the player was reached, died or was cleared.
            this.cooldown = 1200; 
        }

        @Override
        public void m_8037_() {
            if (this.targetPlayer == null) {
                return;
            }
            
            // Both navigation and gaze are refreshed each tick so the mob follows a moving player
            // at speed 0.35.
            this.humanoid.m_21573_().m_5624_(this.targetPlayer, 0.35D);
            this.humanoid.m_21563_().m_148051_(this.targetPlayer);
        }
    }

    @Override
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob ageableMob) {
        // Returning null means no offspring is ever produced.
        return null; 
    }

    public boolean isFood(ItemStack stack) {
        return false;
    }


    @Override
    public void m_8107_() {
        super.m_8107_();
        
        if (!this.m_9236_().f_46443_ && !this.tradesLoaded) {
            MerchantOffers loadedTrades = TianyiMerchant.loadTrades(this.m_9236_().m_7654_().m_177941_());

            // Clearing before addAll makes the loaded list replace any offers already present
            // instead of adding to them.
            this.m_6616_().clear();
            this.m_6616_().addAll(loadedTrades);
            this.tradesLoaded = true;
        }
        
        // A scan that finds nothing leaves boundBedPos null, so the full cube is searched again on
        // the next update.
        if (!this.m_9236_().f_46443_ && this.boundBedPos == null) {
            findAndBindBed();
        }
        
        if (this.boundBedPos != null) {
            double distanceToBed = this.m_20238_(boundBedPos.m_252807_());
            // Squared distance to the bed's centre above 256 means more than 16 blocks away; the
            // mob then paths to the bed's block centre at speed 0.35.
            if (distanceToBed > 256) {
                this.m_21573_().m_26519_(
                    boundBedPos.m_123341_() + 0.5, 
                    boundBedPos.m_123342_(), 
                    boundBedPos.m_123343_() + 0.5, 
                    0.35D
                );
            }
        }
        
        if (!this.m_9236_().f_46443_ && this.m_7962_() != null) {
            // Any one condition ends the trade: the player has died, f_36096_ equals f_36095_, or
            // they are more than 8 blocks away (64 is squared).
            if (!this.m_7962_().m_6084_() || 
                this.m_7962_().f_36096_ == this.m_7962_().f_36095_ || 
                this.m_20280_(this.m_7962_()) > 64) {
                this.m_7189_(null);
            }
        }
    }
    
    private void findAndBindBed() {
        // 在实体周围寻找床
        BlockPos entityPos = this.m_20183_();
        // The cube spans 32 blocks each way, 65 per axis or 274,625 positions; it is scanned by x,
        // then y, then z from the lowest corner, and the first bed found is kept, not the nearest.
        int searchRadius = 32;
        
        for (int x = entityPos.m_123341_() - searchRadius; x <= entityPos.m_123341_() + searchRadius; x++) {
            for (int y = entityPos.m_123342_() - searchRadius; y <= entityPos.m_123342_() + searchRadius; y++) {
                for (int z = entityPos.m_123343_() - searchRadius; z <= entityPos.m_123343_() + searchRadius; z++) {
                    BlockPos checkPos = new BlockPos(x, y, z);
                    if (this.m_9236_().m_8055_(checkPos).m_60734_() instanceof BedBlock) {
                        this.boundBedPos = checkPos;
                        if (this.m_9236_() instanceof ServerLevel serverLevel) {
                            serverLevel.m_8767_(
                                ParticleTypes.f_123748_,
                                this.m_20185_(),
                                this.m_20186_() + 1.0,
                                this.m_20189_(),
                                10,
                                0.5, 0.5, 0.5,
                                0.1
                            );
                        }
                        return;
                    }
                }
            }
        }
    }
    
    public BlockPos getBoundBedPos() {
        return this.boundBedPos;
    }
    
    public void setBoundBedPos(BlockPos pos) {
        this.boundBedPos = pos;
    }

    @Override
    public boolean m_20147_() {
        return true; 
    }

    @Override
    public boolean m_21532_() {
        return true; 
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public boolean m_8028_() {
        return false;
    }

    /**
     * Every damage call returns false, so the 2000 health is never lowered through this method.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        if (this.m_9236_().f_46443_) {
            return InteractionResult.SUCCESS;
        }
        // Offers are also filled here because a player may interact before m_8107_ has loaded
        // them; the list is empty, so nothing is duplicated.
        if (this.m_6616_().isEmpty()) {
            MerchantOffers loadedTrades = TianyiMerchant.loadTrades(this.m_9236_().m_7654_().m_177941_());
            this.m_6616_().addAll(loadedTrades);
        }

        // Another player's open trade is not taken over.
        if (this.m_7962_() != null && this.m_7962_() != player) {
            return InteractionResult.CONSUME;
        }
        // The clicking player becomes the trading player before the menu opens, which also pauses
        // the strolling and looking goals.
        this.m_7189_(player);
        this.m_45301_(player, Component.m_237113_("云裳"), 6);
        return InteractionResult.CONSUME;
    }

 
    @Override
    protected void m_7604_() {
      
    }

    @Override
    protected void m_8058_(MerchantOffer merchantOffer) {

    }

    @Override
    public SoundEvent m_7596_() {
        return null;
    }

    @Override
    protected SoundEvent m_6068_(boolean isYesSound) {
        return null;
    }

}
