package com.veltatec.origin.item;

import com.veltatec.origin.block.ModBlocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers the mod's creative tabs. Each list below sets the order items appear in its tab.
 */
public class ModCreativeModeTab {
    public static final String TUTORIAL_TAB_STRING = "creativetab.tutorial_tab";
    /**
     * The namespace "origincore" must match the mod id, or the tabs are registered under the wrong
     * owner.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "origincore");

    /**
     * Everything inside this supplier runs at registration time, after the item and block
     * registries are filled, so the get() calls inside are safe to make there.
     */
    public static final RegistryObject<CreativeModeTab> TUTORIAL_TAB = CREATIVE_MODE_TABS.register("tutorial_tab",
            () -> CreativeModeTab.builder().icon(() -> new ItemStack((ItemLike) ModItems.WITHERED.get()))
                    .title(Component.m_237115_(TUTORIAL_TAB_STRING))
                    .displayItems((itemDisplayParameters, output) -> {
                        output.accept((ItemLike) ModItems.WITHERED.get());
                        output.accept((ItemLike) ModItems.GUANG.get());
                        output.accept((ItemLike) ModItems.GUANGL.get());
                        output.accept((ItemLike) ModItems.SHANYAO.get());
                        output.accept((ItemLike) ModItems.SHANYAOL.get());
                        output.accept((ItemLike) ModItems.TIANKONG.get());
                        output.accept((ItemLike) ModItems.TIANKONGL.get());
                        output.accept((ItemLike) ModItems.XINGZHEN.get());
                        output.accept((ItemLike) ModItems.YEGUANG.get());
                        output.accept((ItemLike) ModItems.YEGUANGL.get());
                        output.accept((ItemLike) ModItems.WITHEREDL.get());
                        output.accept((ItemLike) ModItems.YINGHUA.get());
                        output.accept((ItemLike) ModItems.QIJI.get());
                        output.accept((ItemLike) ModItems.KUWEI.get());
                        output.accept((ItemLike) ModItems.YEGUANGF.get());
                        output.accept((ItemLike) ModItems.YAOGUANGY.get());
                        output.accept((ItemLike) ModItems.XUANCAID.get());
                        output.accept((ItemLike) ModItems.MOYINGD.get());
                        output.accept((ItemLike) ModItems.MOYINGLI.get());
                        output.accept((ItemLike) ModItems.XIAJIEY.get());
                        output.accept((ItemLike) ModItems.EXPRO.get());
                        output.accept((ItemLike) ModItems.XIEJIED.get()); //邪节盾牌
                        output.accept((ItemLike) ModItems.XIEJIEF.get()); //邪解封印航片
                        output.accept((ItemLike) ModItems.YIN.get()); //阴
                        output.accept((ItemLike) ModItems.YANG.get()); //阳
                        output.accept((ItemLike) ModItems.YINYANG.get()); //阴阳
                        output.accept((ItemLike) ModItems.TEST_ARTICLE.get());
                        output.accept((ItemLike) ModItems.FIXED_DAMAGE.get());
                        // Block entries use the item form registered for each block; a block that
                        // has no block item would not show up in the tab.
                        output.accept((ItemLike) ModBlocks.GUANGYAOK.get());
                        output.accept((ItemLike) ModBlocks.GUANGYAOK_LOG.get());
                        output.accept((ItemLike) ModBlocks.YINGK.get());
                        output.accept((ItemLike) ModBlocks.MOYING.get());
                        output.accept((ItemLike) ModBlocks.XIAJIEK.get());
                        output.accept((ItemLike) ModBlocks.OFLAWN.get());
                        output.accept((ItemLike) ModBlocks.OFSOLP.get());
                        output.accept((ItemLike) ModBlocks.ALTAR.get());
                        output.accept((ItemLike) ModItems.CUSTOM_BOSS_SPAWN_EGG.get());
                        output.accept((ItemLike) ModItems.TIANYI_SPAWN_EGG.get());
                        output.accept((ItemLike) ModItems.DEN_LIS_BOSS_SPAWN_EGG.get());
                        output.accept((ItemLike) ModItems.DEN_LIS_TWO_SPAWN_EGG.get());
                        output.accept((ItemLike) ModItems.LIWENYUE_SPAWN_EGG.get());
                    }).build());

    /**
     * The title key "specialitems.tutorial_tab" is different from this tab's registry name, so the
     * language files need an entry for that exact key.
     */
    public static final RegistryObject<CreativeModeTab> ADVANCED_TAB = CREATIVE_MODE_TABS.register("advanced_tab",
            () -> CreativeModeTab.builder().icon(() -> new ItemStack((ItemLike) ModItems.TELEPORTATION_ITEM.get()))
                    .title(Component.m_237115_("specialitems.tutorial_tab"))
                    .displayItems((itemDisplayParameters, output) -> {
                        output.accept((ItemLike) ModItems.TELEPORTATION_ITEM.get());
                        output.accept((ItemLike) ModItems.ORIGIN_DREAM_BUBBLE.get());
                        output.accept((ItemLike) ModItems.CSZ1.get());
                        // This entry comes from a separate item register, which also has to be
                        // added to the event bus for the get() call to work.
                        output.accept((ItemLike) QbModItems.ENDXBAO.get());
                        output.accept((ItemLike) ModItems.DEWGENESIS1.get());
                        output.accept((ItemLike) ModItems.DEWGENESIS2.get());
                        output.accept((ItemLike) ModItems.DEWGENESIS3.get());
                        output.accept((ItemLike) ModItems.DEWGENESIS4.get());
                        output.accept((ItemLike) ModItems.DEWGENESIS5.get());
                        output.accept((ItemLike) ModItems.DEWGENESIS6.get());
                        output.accept((ItemLike) ModItems.DEWGENESIS7.get());
                        output.accept((ItemLike) ModItems.DEWGENESIS8.get());
                        output.accept((ItemLike) ModItems.DEWGENESIS9.get());
                        output.accept((ItemLike) ModItems.PrismofSpaceandColor.get());
                        // The five items from here are also listed in the curios tab, so they
                        // appear in both tabs.
                        output.accept((ItemLike) ModItems.WINGS_NAMED_FREEDOM.get());
                        output.accept((ItemLike) ModItems.TEARS_CROWNED_WITH_VOWS.get());
                        output.accept((ItemLike) ModItems.ROBED_IN_NATURE_S_ECHO.get());
                        output.accept((ItemLike) ModItems.STORMS_THAT_WALK_FOR_JUSTICE.get());
                        output.accept((ItemLike) ModItems.RETURNING_TO_A_DREAM_S_INSTANT.get());
                        output.accept((ItemLike) ModItems.YIBI.get());
                        output.accept((ItemLike) ModItems.YIBIT.get());
                        output.accept((ItemLike) ModItems.PrismColorPro.get()); //彩虹棱镜
                        output.accept((ItemLike) ModItems.TYICE.get());
                        output.accept((ItemLike) ModItems.MMCPC.get());
                        output.accept((ItemLike) ModItems.GCORE.get());
                        output.accept((ItemLike) ModItems.DODE.get());
                        output.accept((ItemLike) ModItems.CCS.get());
                        output.accept((ItemLike) ModItems.LB.get());
                        output.accept((ItemLike) ModItems.DOEG.get()); //神意成分
                        output.accept((ItemLike) ModItems.SS.get()); //封神封印
                        output.accept((ItemLike) ModItems.FSS.get()); //破封石碎片
                        output.accept((ItemLike) ModItems.OOC.get()); //highest core
                        output.accept((ItemLike) ModItems.GOT.get()); //再生口球
                        output.accept((ItemLike) ModItems.GOT_X.get());
                        output.accept((ItemLike) ModItems.DUAN_1.get());
                        output.accept((ItemLike) ModItems.DUAN_2.get());
                        output.accept((ItemLike) ModItems.DUAN_3.get());
                        output.accept((ItemLike) ModItems.SEA_OF_STARS.get());
                        output.accept((ItemLike) ModItems.DREAM_OF_AN_INFINITE_FUTURE.get());
                        output.accept((ItemLike) ModItems.SIGNAL_TRANSMITTER.get());
                    }).build());

    /**
     * The registry name "origin_curios" and the translation key "creativetab.origin_curios" are
     * separate strings and must each be kept in sync on their own.
     */
    public static final RegistryObject<CreativeModeTab> ORIGIN_CURIOS_TAB = CREATIVE_MODE_TABS.register("origin_curios",
            () -> CreativeModeTab.builder().icon(() -> new ItemStack((ItemLike) ModItems.DESTINY_CONTRACT.get()))
                    .title(Component.m_237115_("creativetab.origin_curios"))
                    .displayItems((itemDisplayParameters, output) -> {
                        // ========== 1. 创造3大「共同体」本源饰品 ==========
                        output.accept((ItemLike) ModItems.DESTINY_CONTRACT.get());
                        output.accept((ItemLike) ModItems.THE_COMMUNITY.get());
                        output.accept((ItemLike) ModItems.SHATTERED_COMMUNITY.get());

                        // ========== 2. 创造5大「世界之歌本源饰品」 ==========
                        output.accept((ItemLike) ModItems.WINGS_NAMED_FREEDOM.get());
                        output.accept((ItemLike) ModItems.TEARS_CROWNED_WITH_VOWS.get());
                        output.accept((ItemLike) ModItems.ROBED_IN_NATURE_S_ECHO.get());
                        output.accept((ItemLike) ModItems.STORMS_THAT_WALK_FOR_JUSTICE.get());
                        output.accept((ItemLike) ModItems.RETURNING_TO_A_DREAM_S_INSTANT.get());

                        output.accept((ItemLike) ModItems.WOODEN_RING.get());
                        output.accept((ItemLike) ModItems.IRON_RING.get());
                        output.accept((ItemLike) ModItems.GOLDEN_RING.get());
                        output.accept((ItemLike) ModItems.COPPER_RING.get());
                        output.accept((ItemLike) ModItems.DIAMOND_RING.get());
                        output.accept((ItemLike) ModItems.LUSTER_RING.get());
                        output.accept((ItemLike) ModItems.ENDER_RING.get());
                        output.accept((ItemLike) ModItems.DISASTER_RING.get());
                        output.accept((ItemLike) ModItems.DAZZLING_SOUL_RING.get());
                        output.accept((ItemLike) ModItems.FATE_RING_ORANGE.get());
                        output.accept((ItemLike) ModItems.FATE_RING_PURPLE.get());
                        output.accept((ItemLike) ModItems.FATE_RING_RED.get());
                        output.accept((ItemLike) ModItems.FATE_RING_GREEN.get());
                        output.accept((ItemLike) ModItems.FATE_RING_BLUE.get());
                        output.accept((ItemLike) ModItems.FATE_RING_CYAN.get());
                        output.accept((ItemLike) ModItems.FATE_RING_YELLOW.get());
                        output.accept((ItemLike) ModItems.MYSTIC_MINERAL_RING.get());
                        output.accept((ItemLike) ModItems.MYSTIC_SOUL_RING.get());

                        output.accept((ItemLike) ModItems.WOODEN_BRACELET.get());
                        output.accept((ItemLike) ModItems.IRON_BRACELET.get());
                        output.accept((ItemLike) ModItems.GOLDEN_BRACELET.get());
                        output.accept((ItemLike) ModItems.COPPER_BRACELET.get());
                        output.accept((ItemLike) ModItems.DIAMOND_BRACELET.get());
                        output.accept((ItemLike) ModItems.LUSTER_BRACELET.get());
                        output.accept((ItemLike) ModItems.ENDER_BRACELET.get());
                        output.accept((ItemLike) ModItems.DISASTER_BRACELET.get());
                        output.accept((ItemLike) ModItems.DAZZLING_SOUL_BRACELET.get());
                        output.accept((ItemLike) ModItems.HOPE_BRACELET_ORANGE.get());
                        output.accept((ItemLike) ModItems.HOPE_BRACELET_PURPLE.get());
                        output.accept((ItemLike) ModItems.HOPE_BRACELET_RED.get());
                        output.accept((ItemLike) ModItems.HOPE_BRACELET_GREEN.get());
                        output.accept((ItemLike) ModItems.HOPE_BRACELET_BLUE.get());
                        output.accept((ItemLike) ModItems.HOPE_BRACELET_CYAN.get());
                        output.accept((ItemLike) ModItems.HOPE_BRACELET_YELLOW.get());
                        output.accept((ItemLike) ModItems.AUSPICIOUS_BRACELET.get());

                        output.accept((ItemLike) ModItems.MIRACLE_DESTINY.get());
                        output.accept((ItemLike) ModItems.RECKLESS_DESTINY.get());
                        output.accept((ItemLike) ModItems.PRIMORDIAL_DESTINY.get());
                        output.accept((ItemLike) ModItems.INEVITABLE_DESTINY.get());
                        output.accept((ItemLike) ModItems.FRAGMENTED_DESTINY.get());
                        output.accept((ItemLike) ModItems.DECREED_DESTINY.get());
                        output.accept((ItemLike) ModItems.EXTINCTION_DESTINY.get());
                        output.accept((ItemLike) ModItems.ETERNAL_DESTINY.get());
                        output.accept((ItemLike) ModItems.BLAZING_DESTINY.get());
                        output.accept((ItemLike) ModItems.DESOLATE_DESTINY.get());
                    }).build());

    /**
     * Must be called with the mod event bus during mod construction, before registration events
     * fire, or none of the tabs will exist.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
