/*
 * Binds renderers to the mod's entity types on the client, once the mod-bus renderer registration
 * event fires. Each registry entry is tested with isPresent before get. A type whose entry is
 * absent is skipped with no error and no log line, unlike the attribute registration in
 * ClientSetup, which warns. The checks are independent, so their order has no effect and one
 * missing type does not block the others. Most renderers are this package's own classes; the
 * phantom sword reuses one from the SlashBlade library.
 */
package com.veltatec.origin.render;

import com.veltatec.origin.Enitiy.EnitiyRegister.ModEnitiyRegister;

import mods.flammpfeil.slashblade.client.renderer.entity.SummonedSwordRenderer;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "origincore", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
class ClientItemRenderers {

    // 为已注册的实体类型绑定渲染器
    @SubscribeEvent
    public static void onEntityRenderersRegister(EntityRenderersEvent.RegisterRenderers event) {
        // The isPresent guard keeps get from being called on an entry that holds no value; without
        // it that call would fail during client start-up.
        if (ModEnitiyRegister.CUSTOM_BOSS.isPresent()) {
            // The constructor reference is only a factory: the event keeps it and later calls it
            // with an EntityRendererProvider.Context, so no renderer is built here.
            event.registerEntityRenderer(
                    ModEnitiyRegister.CUSTOM_BOSS.get(),
                    CustomBossRenderer::new
            );
        }
        if (ModEnitiyRegister.TIANYI.isPresent()) {
            // TIANYI is drawn by FriendlyHumanoidRenderer, so this type's entity class has to
            // match that renderer's generic type for the call to compile.
            event.registerEntityRenderer(
                    ModEnitiyRegister.TIANYI.get(),
                    FriendlyHumanoidRenderer::new
            );
        }
        if (ModEnitiyRegister.MISSILE.isPresent()) {
            event.registerEntityRenderer(
                    ModEnitiyRegister.MISSILE.get(),
                    MissileEntityRenderer::new
            );
        }
        if (ModEnitiyRegister.LIWENYUE.isPresent()) {
            event.registerEntityRenderer(
                    ModEnitiyRegister.LIWENYUE.get(),
                    LiwenyueRenderer::new
            );
        }
        if (ModEnitiyRegister.LIWENYUE_TWO.isPresent()) {
            event.registerEntityRenderer(
                    ModEnitiyRegister.LIWENYUE_TWO.get(),
                    LiwenyueTwoRenderer::new
            );
        }
        if (ModEnitiyRegister.LIWENYUE_THREE.isPresent()) {
            event.registerEntityRenderer(
                    ModEnitiyRegister.LIWENYUE_THREE.get(),
                    LiwenyueThreeRenderer::new
            );
        }
        if (ModEnitiyRegister.DEN_LIS_BOSS.isPresent()) {
            event.registerEntityRenderer(
                    ModEnitiyRegister.DEN_LIS_BOSS.get(),
                    DenLisBossRenderer::new
            );
        }
        if (ModEnitiyRegister.DEN_LIS_TWO.isPresent()) {
            event.registerEntityRenderer(
                    ModEnitiyRegister.DEN_LIS_TWO.get(),
                    DenLisTwoRenderer::new
            );
        }
        if (ModEnitiyRegister.MFDAN.isPresent()) {
            event.registerEntityRenderer(
                    ModEnitiyRegister.MFDAN.get(),
                    MfdanRenderer::new
            );
        }
        if (ModEnitiyRegister.ORBITING_MAGIC_BULLET.isPresent()) {
            event.registerEntityRenderer(
                    ModEnitiyRegister.ORBITING_MAGIC_BULLET.get(),
                    OrbitingMagicBulletRenderer::new
            );
        }
        if (ModEnitiyRegister.LASER_CANNON.isPresent()) {
            event.registerEntityRenderer(
                    ModEnitiyRegister.LASER_CANNON.get(),
                    LaserCannonRenderer::new
            );
        }
        if (ModEnitiyRegister.LIWENYUE_PHANTOM_SWORD.isPresent()) {
            // The phantom sword uses SlashBlade's SummonedSwordRenderer instead of a local class,
            // so its entity type must suit the entity class that renderer expects, which the
            // compiler checks here.
            event.registerEntityRenderer(
                    ModEnitiyRegister.LIWENYUE_PHANTOM_SWORD.get(),
                    SummonedSwordRenderer::new
            );
        }
        if (ModEnitiyRegister.PURE_WHITE_ARROW.isPresent()) {
            event.registerEntityRenderer(
                    ModEnitiyRegister.PURE_WHITE_ARROW.get(),
                    PureWhiteArrowRenderer::new
            );
        }
        if (ModEnitiyRegister.INSIGHT_ORB.isPresent()) {
            event.registerEntityRenderer(
                    ModEnitiyRegister.INSIGHT_ORB.get(),
                    InsightOrbRenderer::new
            );
        }
        if (ModEnitiyRegister.LIGHT_ORB.isPresent()) {
            event.registerEntityRenderer(
                    ModEnitiyRegister.LIGHT_ORB.get(),
                    LightOrbRenderer::new
            );
        }
        if (ModEnitiyRegister.WHITE_CHARGE_ORB.isPresent()) {
            event.registerEntityRenderer(
                    ModEnitiyRegister.WHITE_CHARGE_ORB.get(),
                    WhiteChargeOrbRenderer::new
            );
        }
        if (ModEnitiyRegister.STAR_LASER.isPresent()) {
            event.registerEntityRenderer(
                    ModEnitiyRegister.STAR_LASER.get(),
                    StarLaserRenderer::new
            );
        }
        if (ModEnitiyRegister.LIGHT_SABER.isPresent()) {
            event.registerEntityRenderer(
                    ModEnitiyRegister.LIGHT_SABER.get(),
                    LightSaberRenderer::new
            );
        }
        if (ModEnitiyRegister.SHRINKING_HALO.isPresent()) {
            event.registerEntityRenderer(
                    ModEnitiyRegister.SHRINKING_HALO.get(),
                    ShrinkingHaloRenderer::new
            );
        }
        if (ModEnitiyRegister.MAGIC_CIRCLE.isPresent()) {
            event.registerEntityRenderer(
                    ModEnitiyRegister.MAGIC_CIRCLE.get(),
                    MagicCircleRenderer::new
            );
        }
        // A new entity type gets a client renderer only if a block like this is added for it.
        if (ModEnitiyRegister.XINGQIU.isPresent()) {
            event.registerEntityRenderer(
                    ModEnitiyRegister.XINGQIU.get(),
                    XingqiuRenderer::new
            );
        }
    }
}
