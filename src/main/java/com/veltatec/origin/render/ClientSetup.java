/*
 * Supplies attribute sets for seven of the mod's entity types when the attribute-creation event
 * fires on the mod bus. The subscriber names no side, so it runs on both client and server. Each
 * type is handled on its own. If its registry entry is present, the builder from its entity
 * class's createAttributes is finished and stored under that type. If not, a warning is logged and
 * the next type is tried, so one missing type never stops the rest.
 */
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

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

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
            // The attribute builder is built once here and its result is stored for the type.
            event.put(ModEnitiyRegister.CUSTOM_BOSS.get(), CustomBoss.createAttributes().m_22265_());
        } else {
            // Only a warning: loading goes on, and this type simply gets no attributes from this
            // event.
            origincore.LOGGER.warn("CustomBoss EntityType not registered during attribute registration!");
        }

        // 注册 TIANYI 实体属性
        if (ModEnitiyRegister.TIANYI.isPresent()) {
            // TIANYI is keyed to FriendlyHumanoid's attributes, the same class whose renderer
            // ClientItemRenderers binds to this type.
            event.put(ModEnitiyRegister.TIANYI.get(), FriendlyHumanoid.createAttributes().m_22265_());
        } else {
            origincore.LOGGER.warn("TIANYI EntityType not registered during attribute registration!");
        }

        // 注册 LIWENYUE 实体属性
        if (ModEnitiyRegister.LIWENYUE.isPresent()) {
            event.put(ModEnitiyRegister.LIWENYUE.get(), LiwenyueBoss.createAttributes().m_22265_());
        } else {
            origincore.LOGGER.warn("LIWENYUE EntityType not registered during attribute registration!");
        }

        // 注册 LIWENYUE_TWO 实体属性
        if (ModEnitiyRegister.LIWENYUE_TWO.isPresent()) {
            event.put(ModEnitiyRegister.LIWENYUE_TWO.get(), LiwenyueTwo.createAttributes().m_22265_());
        } else {
            origincore.LOGGER.warn("LIWENYUE_TWO EntityType not registered during attribute registration!");
        }

        // 注册 LIWENYUE_THREE 实体属性
        if (ModEnitiyRegister.LIWENYUE_THREE.isPresent()) {
            // The three LIWENYUE types each take attributes from their own class, so each can be
            // tuned separately.
            event.put(ModEnitiyRegister.LIWENYUE_THREE.get(), LiwenyueThree.createAttributes().m_22265_());
        } else {
            origincore.LOGGER.warn("LIWENYUE_THREE EntityType not registered during attribute registration!");
        }

        // 注册 DEN_LIS_BOSS 实体属性
        if (ModEnitiyRegister.DEN_LIS_BOSS.isPresent()) {
            event.put(ModEnitiyRegister.DEN_LIS_BOSS.get(), DenLisBoss.createAttributes().m_22265_());
        } else {
            origincore.LOGGER.warn("DEN_LIS_BOSS EntityType not registered during attribute registration!");
        }

        // 注册 DEN_LIS_TWO 实体属性
        if (ModEnitiyRegister.DEN_LIS_TWO.isPresent()) {
            // Both DEN_LIS types are drawn through GeckoLib, yet they still get attributes here
            // like the mob-rendered types.
            event.put(ModEnitiyRegister.DEN_LIS_TWO.get(), DenLisTwo.createAttributes().m_22265_());
        } else {
            origincore.LOGGER.warn("DEN_LIS_TWO EntityType not registered during attribute registration!");
        }
    }
}
