package com.veltatec.origin.render;

import com.veltatec.origin.Enitiy.CustomBoss;
import com.veltatec.origin.Enitiy.DenLisBoss;
import com.veltatec.origin.Enitiy.DenLisTwo;
import com.veltatec.origin.Enitiy.EnitiyRegister.ModEnitiyRegister;
import com.veltatec.origin.Enitiy.FriendlyHumanoid;
import com.veltatec.origin.Enitiy.LiwenyueBoss;
import com.veltatec.origin.Enitiy.LiwenyueThree;
import com.veltatec.origin.Enitiy.LiwenyueTwo;
import com.veltatec.origin.origincore;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * No Dist filter is set, so this runs on both sides; attributes are needed on the server too
 * despite the class name.
 */
@Mod.EventBusSubscriber(
    modid = "origincore",
    bus = Mod.EventBusSubscriber.Bus.MOD
)
public class ClientSetup {

    /**
     * 实体属性注册事件
     * 在模组加载阶段注册实体的属性
     */
    @SubscribeEvent
    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        // 注册 CustomBoss 实体属性
        if (ModEnitiyRegister.CUSTOM_BOSS.isPresent()) {
            // The living entity types below each need attributes put here or they cannot be
            // spawned; projectile-like types are not listed.
            EntityType<CustomBoss> customBossType = ModEnitiyRegister.CUSTOM_BOSS.get();
            // The attribute builder is built once here and its result is stored for the type.
            event.put(customBossType, CustomBoss.createAttributes().m_22265_());
        } else {
            // A missing type only logs a warning so the remaining types are still given
            // attributes.
            origincore.LOGGER.warn("CustomBoss EntityType not registered during attribute registration!");
        }

        // 注册 TIANYI 实体属性
        if (ModEnitiyRegister.TIANYI.isPresent()) {
            EntityType<FriendlyHumanoid> tianyiType = ModEnitiyRegister.TIANYI.get();
            event.put(tianyiType, FriendlyHumanoid.createAttributes().m_22265_());
        } else {
            origincore.LOGGER.warn("TIANYI EntityType not registered during attribute registration!");
        }

        // 注册 LIWENYUE 实体属性
        if (ModEnitiyRegister.LIWENYUE.isPresent()) {
            EntityType<LiwenyueBoss> liwenyueType = ModEnitiyRegister.LIWENYUE.get();
            event.put(liwenyueType, LiwenyueBoss.createAttributes().m_22265_());
        } else {
            origincore.LOGGER.warn("LIWENYUE EntityType not registered during attribute registration!");
        }

        // 注册 LIWENYUE_TWO 实体属性
        if (ModEnitiyRegister.LIWENYUE_TWO.isPresent()) {
            EntityType<LiwenyueTwo> liwenyueTwoType = ModEnitiyRegister.LIWENYUE_TWO.get();
            event.put(liwenyueTwoType, LiwenyueTwo.createAttributes().m_22265_());
        } else {
            origincore.LOGGER.warn("LIWENYUE_TWO EntityType not registered during attribute registration!");
        }

        // 注册 LIWENYUE_THREE 实体属性
        if (ModEnitiyRegister.LIWENYUE_THREE.isPresent()) {
            EntityType<LiwenyueThree> liwenyueThreeType = ModEnitiyRegister.LIWENYUE_THREE.get();
            event.put(liwenyueThreeType, LiwenyueThree.createAttributes().m_22265_());
        } else {
            origincore.LOGGER.warn("LIWENYUE_THREE EntityType not registered during attribute registration!");
        }

        // 注册 DEN_LIS_BOSS 实体属性
        if (ModEnitiyRegister.DEN_LIS_BOSS.isPresent()) {
            EntityType<DenLisBoss> denLisBossType = ModEnitiyRegister.DEN_LIS_BOSS.get();
            event.put(denLisBossType, DenLisBoss.createAttributes().m_22265_());
        } else {
            origincore.LOGGER.warn("DEN_LIS_BOSS EntityType not registered during attribute registration!");
        }

        // 注册 DEN_LIS_TWO 实体属性
        if (ModEnitiyRegister.DEN_LIS_TWO.isPresent()) {
            EntityType<DenLisTwo> denLisTwoType = ModEnitiyRegister.DEN_LIS_TWO.get();
            event.put(denLisTwoType, DenLisTwo.createAttributes().m_22265_());
        } else {
            origincore.LOGGER.warn("DEN_LIS_TWO EntityType not registered during attribute registration!");
        }
    }
}
