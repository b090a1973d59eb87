/*
 * Registers the mod's entity types in one deferred entity-type register under the "origincore"
 * namespace, with one public static field per type. Each field gives ENTITIES a supplier that
 * builds its type from a constructor reference, a MobCategory and a float pair for m_20699_. The
 * MISC entries also pass integers to m_20702_ and m_20717_, and some of them add a call to
 * m_20716_. The suppliers run only when ENTITIES is attached to Forge's registration process, so
 * the RegistryObject fields hold built types only after that has happened.
 */
package com.veltatec.origin.Enitiy.EnitiyRegister;

import com.veltatec.origin.Enitiy.BlackHoleEntity;
import com.veltatec.origin.Enitiy.CustomBoss;
import com.veltatec.origin.Enitiy.DenLisBoss;
import com.veltatec.origin.Enitiy.DenLisTwo;
import com.veltatec.origin.Enitiy.Enitiycz.LaserCannonEntity;
import com.veltatec.origin.Enitiy.Enitiycz.MfdanEntity;
import com.veltatec.origin.Enitiy.Enitiycz.MissileEntity;
import com.veltatec.origin.Enitiy.Enitiycz.OrbitingMagicBullet;
import com.veltatec.origin.Enitiy.FriendlyHumanoid;
import com.veltatec.origin.Enitiy.InsightOrb;
import com.veltatec.origin.Enitiy.LightOrbEntity;
import com.veltatec.origin.Enitiy.LightSaberEntity;
import com.veltatec.origin.Enitiy.LiwenyueBoss;
import com.veltatec.origin.Enitiy.LiwenyuePhantomSword;
import com.veltatec.origin.Enitiy.LiwenyueThree;
import com.veltatec.origin.Enitiy.LiwenyueTwo;
import com.veltatec.origin.Enitiy.MagicCircleEntity;
import com.veltatec.origin.Enitiy.PureWhiteArrow;
import com.veltatec.origin.Enitiy.ShrinkingHaloEntity;
import com.veltatec.origin.Enitiy.StarLaserEntity;
import com.veltatec.origin.Enitiy.WhiteChargeOrb;
import com.veltatec.origin.Enitiy.XingqiuEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static fields; loading the class queues the registrations but builds no entity type,
 * because each builder sits behind a supplier.
 */
public class ModEnitiyRegister {
    /**
     * Every entry below goes into this one register, so all ids share the "origincore" namespace;
     * unless ENTITIES is hooked into registration, none of the fields below will ever resolve.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "origincore");

    /**
     * MONSTER-category entry with the float pair 1.0, 2.0; the string given to m_20712_ repeats
     * the registry id, and every entry in this class keeps the two equal.
     */
    public static final RegistryObject<EntityType<CustomBoss>> CUSTOM_BOSS =
            ENTITIES.register("custom_boss",
                    () -> EntityType.Builder.m_20704_(CustomBoss::new, MobCategory.MONSTER)
                            .m_20699_(1.0F, 2.0F)
                            .m_20712_("custom_boss"));

    /**
     * The only CREATURE-category entry; its field name TIANYI differs from the class it builds, so
     * it is found by the "tianyi" id rather than by the class name.
     */
    public static final RegistryObject<EntityType<FriendlyHumanoid>> TIANYI =
            ENTITIES.register("tianyi",
                    () -> EntityType.Builder.m_20704_(FriendlyHumanoid::new, MobCategory.CREATURE)
                            .m_20699_(0.6F, 1.8F)
                            .m_20712_("tianyi"));

    /**
     * First MISC entry: naming the type argument before m_20704_ keeps the concrete class through
     * the chained calls, so the result matches EntityType<MissileEntity>; MISC entries also pass
     * an integer to m_20702_ (8 here) and 1 to m_20717_.
     */
    public static final RegistryObject<EntityType<MissileEntity>> MISSILE =
            ENTITIES.register("missile",
                    () -> EntityType.Builder.<MissileEntity>m_20704_(MissileEntity::new, MobCategory.MISC)
                            .m_20699_(0.5F, 0.5F)
                            .m_20702_(8)
                            .m_20717_(1)
                            .m_20712_("missile"));

    /**
     * The three LIWENYUE entries share the pair 0.9, 2.0 and differ only in constructor and id, so
     * a change to one pair must be copied to the others if they should stay alike.
     */
    public static final RegistryObject<EntityType<LiwenyueBoss>> LIWENYUE =
            ENTITIES.register("liwenyue",
                    () -> EntityType.Builder.m_20704_(LiwenyueBoss::new, MobCategory.MONSTER)
                            .m_20699_(0.9F, 2.0F)
                            .m_20712_("liwenyue"));

    public static final RegistryObject<EntityType<LiwenyueTwo>> LIWENYUE_TWO =
            ENTITIES.register("liwenyue_two",
                    () -> EntityType.Builder.m_20704_(LiwenyueTwo::new, MobCategory.MONSTER)
                            .m_20699_(0.9F, 2.0F)
                            .m_20712_("liwenyue_two"));

    public static final RegistryObject<EntityType<LiwenyueThree>> LIWENYUE_THREE =
            ENTITIES.register("liwenyue_three",
                    () -> EntityType.Builder.m_20704_(LiwenyueThree::new, MobCategory.MONSTER)
                            .m_20699_(0.9F, 2.0F)
                            .m_20712_("liwenyue_three"));

    /**
     * Both DEN_LIS entries use the larger pair 1.2, 2.5; like every MONSTER entry here they set
     * none of the integer options that the MISC entries add.
     */
    public static final RegistryObject<EntityType<DenLisBoss>> DEN_LIS_BOSS =
            ENTITIES.register("den_lis_boss",
                    () -> EntityType.Builder.m_20704_(DenLisBoss::new, MobCategory.MONSTER)
                            .m_20699_(1.2F, 2.5F)
                            .m_20712_("den_lis_boss"));

    public static final RegistryObject<EntityType<DenLisTwo>> DEN_LIS_TWO =
            ENTITIES.register("den_lis_two",
                    () -> EntityType.Builder.m_20704_(DenLisTwo::new, MobCategory.MONSTER)
                            .m_20699_(1.2F, 2.5F)
                            .m_20712_("den_lis_two"));

    /**
     * MFDAN, ORBITING_MAGIC_BULLET and PURE_WHITE_ARROW use identical settings (0.3, 0.3, 8, 1),
     * so a change meant for all three has to be made in each.
     */
    public static final RegistryObject<EntityType<MfdanEntity>> MFDAN =
            ENTITIES.register("mfdan",
                    () -> EntityType.Builder.<MfdanEntity>m_20704_(MfdanEntity::new, MobCategory.MISC)
                            .m_20699_(0.3F, 0.3F)
                            .m_20702_(8)
                            .m_20717_(1)
                            .m_20712_("mfdan"));

    public static final RegistryObject<EntityType<OrbitingMagicBullet>> ORBITING_MAGIC_BULLET =
            ENTITIES.register("orbiting_magic_bullet",
                    () -> EntityType.Builder.<OrbitingMagicBullet>m_20704_(OrbitingMagicBullet::new, MobCategory.MISC)
                            .m_20699_(0.3F, 0.3F)
                            .m_20702_(8)
                            .m_20717_(1)
                            .m_20712_("orbiting_magic_bullet"));

    /**
     * Passes 10 rather than 8 to m_20702_, the same value used by INSIGHT_ORB, LIGHT_ORB,
     * MAGIC_CIRCLE and XINGQIU.
     */
    public static final RegistryObject<EntityType<LaserCannonEntity>> LASER_CANNON =
            ENTITIES.register("laser_cannon",
                    () -> EntityType.Builder.<LaserCannonEntity>m_20704_(LaserCannonEntity::new, MobCategory.MISC)
                            .m_20699_(0.5F, 0.5F)
                            .m_20702_(10)
                            .m_20717_(1)
                            .m_20712_("laser_cannon"));

    /**
     * Same settings as MISSILE: pair 0.5, 0.5, then 8 and 1.
     */
    public static final RegistryObject<EntityType<LiwenyuePhantomSword>> LIWENYUE_PHANTOM_SWORD =
            ENTITIES.register("liwenyue_phantom_sword",
                    () -> EntityType.Builder.<LiwenyuePhantomSword>m_20704_(LiwenyuePhantomSword::new, MobCategory.MISC)
                            .m_20699_(0.5F, 0.5F)
                            .m_20702_(8)
                            .m_20717_(1)
                            .m_20712_("liwenyue_phantom_sword"));

    // 添加纯白之箭实体注册
    public static final RegistryObject<EntityType<PureWhiteArrow>> PURE_WHITE_ARROW =
            ENTITIES.register("pure_white_arrow",
                    () -> EntityType.Builder.<PureWhiteArrow>m_20704_(PureWhiteArrow::new, MobCategory.MISC)
                            .m_20699_(0.3F, 0.3F)
                            .m_20702_(8)
                            .m_20717_(1)
                            .m_20712_("pure_white_arrow"));

    public static final RegistryObject<EntityType<InsightOrb>> INSIGHT_ORB =
            ENTITIES.register("insight_orb",
                    () -> EntityType.Builder.<InsightOrb>m_20704_(InsightOrb::new, MobCategory.MISC)
                            .m_20699_(0.4F, 0.4F)
                            .m_20702_(10)
                            .m_20717_(1)
                            .m_20712_("insight_orb"));

    /**
     * From here through SHRINKING_HALO each entry adds m_20716_ between m_20717_ and m_20712_;
     * MAGIC_CIRCLE, XINGQIU, BLACK_HOLE and all earlier entries do not.
     */
    public static final RegistryObject<EntityType<LightOrbEntity>> LIGHT_ORB =
            ENTITIES.register("light_orb",
                    () -> EntityType.Builder.<LightOrbEntity>m_20704_(LightOrbEntity::new, MobCategory.MISC)
                            .m_20699_(0.4F, 0.4F)
                            .m_20702_(10)
                            .m_20717_(1)
                            .m_20716_()
                            .m_20712_("light_orb"));

    /**
     * The m_20702_ value rises to 12 here, as it does for STAR_LASER, LIGHT_SABER and BLACK_HOLE;
     * SHRINKING_HALO has the largest value, 16.
     */
    public static final RegistryObject<EntityType<WhiteChargeOrb>> WHITE_CHARGE_ORB =
            ENTITIES.register("white_charge_orb",
                    () -> EntityType.Builder.<WhiteChargeOrb>m_20704_(WhiteChargeOrb::new, MobCategory.MISC)
                            .m_20699_(0.6F, 0.6F)
                            .m_20702_(12)
                            .m_20717_(1)
                            .m_20716_()
                            .m_20712_("white_charge_orb"));

    public static final RegistryObject<EntityType<StarLaserEntity>> STAR_LASER =
            ENTITIES.register("star_laser",
                    () -> EntityType.Builder.<StarLaserEntity>m_20704_(StarLaserEntity::new, MobCategory.MISC)
                            .m_20699_(0.4F, 0.4F)
                            .m_20702_(12)
                            .m_20717_(1)
                            .m_20716_()
                            .m_20712_("star_laser"));

    public static final RegistryObject<EntityType<LightSaberEntity>> LIGHT_SABER =
            ENTITIES.register("light_saber",
                    () -> EntityType.Builder.<LightSaberEntity>m_20704_(LightSaberEntity::new, MobCategory.MISC)
                            .m_20699_(0.8F, 0.8F)
                            .m_20702_(12)
                            .m_20717_(1)
                            .m_20716_()
                            .m_20712_("light_saber"));

    /**
     * Its pair 0.2, 0.1 is the smallest in the class, while MAGIC_CIRCLE combines a wide 2.5 with
     * the same 0.1.
     */
    public static final RegistryObject<EntityType<ShrinkingHaloEntity>> SHRINKING_HALO =
            ENTITIES.register("shrinking_halo",
                    () -> EntityType.Builder.<ShrinkingHaloEntity>m_20704_(ShrinkingHaloEntity::new, MobCategory.MISC)
                            .m_20699_(0.2F, 0.1F)
                            .m_20702_(16)
                            .m_20717_(1)
                            .m_20716_()
                            .m_20712_("shrinking_halo"));

    public static final RegistryObject<EntityType<MagicCircleEntity>> MAGIC_CIRCLE =
            ENTITIES.register("magic_circle",
                    () -> EntityType.Builder.<MagicCircleEntity>m_20704_(MagicCircleEntity::new, MobCategory.MISC)
                            .m_20699_(2.5F, 0.1F)
                            .m_20702_(10)
                            .m_20717_(1)
                            .m_20712_("magic_circle"));

    /**
     * The reach of XingqiuEntity's damage comes from its own EXPLOSION_RANGE constant, not from
     * the pair 2.0, 2.0 given here.
     */
    public static final RegistryObject<EntityType<XingqiuEntity>> XINGQIU =
            ENTITIES.register("xingqiu",
                    () -> EntityType.Builder.<XingqiuEntity>m_20704_(XingqiuEntity::new, MobCategory.MISC)
                            .m_20699_(2.0F, 2.0F)
                            .m_20702_(10)
                            .m_20717_(1)
                            .m_20712_("xingqiu"));

    /**
     * Has by far the largest pair, 14.0, 14.0, with 12 for m_20702_ and no m_20716_ call.
     */
    public static final RegistryObject<EntityType<BlackHoleEntity>> BLACK_HOLE =
            ENTITIES.register("black_hole",
                    () -> EntityType.Builder.<BlackHoleEntity>m_20704_(BlackHoleEntity::new, MobCategory.MISC)
                            .m_20699_(14.0F, 14.0F)
                            .m_20702_(12)
                            .m_20717_(1)
                            .m_20712_("black_hole"));
}
