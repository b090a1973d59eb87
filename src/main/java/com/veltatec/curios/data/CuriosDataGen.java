/*
 * Generates the Curios slot and entity configuration data for the origincore mod when data
 * generation runs. gatherData, called on the mod event bus, adds a CuriosDataProviderImpl to the
 * generator, built from the event's pack output, existing file helper and registry lookup. The
 * provider's generate method declares six slot types, each with a size, an icon, native GUI use
 * and a render toggle, and three of them with a display order. After each slot it adds an entity
 * entry that gives that slot to players, using the same id as the slot.
 */
package com.veltatec.curios.data;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosDataProvider;

/**
 * 数据生成器
 * 用于生成Curios槽位配置
 */
@Mod.EventBusSubscriber(modid = "origincore", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CuriosDataGen {

    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        // The first argument is event.includeServer(), so the provider is added only when server
        // data is requested.
        event.getGenerator().addProvider(
            event.includeServer(),
            new CuriosDataProviderImpl("origincore", event.getGenerator().getPackOutput(), 
                event.getExistingFileHelper(), event.getLookupProvider())
        );
    }

    /**
     * Subclasses the Curios provider only to supply generate; the constructor passes every
     * argument straight to the superclass.
     */
    private static class CuriosDataProviderImpl extends CuriosDataProvider {
        
        public CuriosDataProviderImpl(String modId, PackOutput output, 
                                     ExistingFileHelper fileHelper, 
                                     CompletableFuture<HolderLookup.Provider> registries) {
            super(modId, output, fileHelper, registries);
        }

        /**
         * Slots are declared in pairs: createSlot sets the slot's properties, then createEntities
         * under the same id adds the player and assigns that slot. Only fate_contract (0), destiny
         * (1) and the_community (10) set an order; the other three slots leave it unset.
         */
        @Override
        public void generate(HolderLookup.Provider registries, ExistingFileHelper fileHelper) {
            // 注册魔圈槽位
            createSlot("magic_ring")
                .size(5)
                .icon(new ResourceLocation("origincore", "item/orcurios/orcuriosbj/empty_ring_slot"))
                .useNativeGui(true)
                .renderToggle(true);

            // Each entity entry reuses its slot's id, so every slot gets its own player entry
            // rather than one shared entry listing all six slots.
            createEntities("magic_ring")
                .addPlayer()
                .addSlots("magic_ring");

            // 注册源初戒指槽位
            createSlot("origin_ring")
                .size(10)
                .icon(new ResourceLocation("origincore", "item/orcurios/orcuriosbj/origincore_ring"))
                .useNativeGui(true)
                .renderToggle(true);

            createEntities("origin_ring")
                .addPlayer()
                .addSlots("origin_ring");

            // 注册源初手镯槽位
            createSlot("origin_bracelet")
                .size(8)
                .icon(new ResourceLocation("origincore", "item/orcurios/orcuriosbj/origincore_bracelet"))
                .useNativeGui(true)
                .renderToggle(true);

            createEntities("origin_bracelet")
                .addPlayer()
                .addSlots("origin_bracelet");

            // 注册命运主宰槽位
            createSlot("destiny")
                .order(1)  // 显示顺序
                .size(7)
                .icon(new ResourceLocation("origincore", "item/orcurios/orcuriosbj/origincore_destiny"))
                .useNativeGui(true)
                .renderToggle(true);

            createEntities("destiny")
                .addPlayer()
                .addSlots("destiny");

            // 注册命契之魂槽位
            createSlot("fate_contract")
                .order(0)  // 显示顺序，排在最前
                .size(1)
                .icon(new ResourceLocation("origincore", "item/orcurios/orcuriosbj/origincore_fate_contract"))
                .useNativeGui(true)
                .renderToggle(true);

            createEntities("fate_contract")
                .addPlayer()
                .addSlots("fate_contract");

            // 注册无境之域槽位
            createSlot("the_community")
                .order(10)  // 显示顺序，排在靠后
                .size(1)
                .icon(new ResourceLocation("origincore", "item/orcurios/orcuriosbj/origincore_the_community"))
                .useNativeGui(true)
                .renderToggle(true);

            createEntities("the_community")
                .addPlayer()
                .addSlots("the_community");
        }
    }
}
