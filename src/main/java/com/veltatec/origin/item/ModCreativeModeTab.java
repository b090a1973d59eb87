/*
 * Registers three creative-mode tabs under the "origincore" namespace through one DeferredRegister
 * and fixes which items and blocks each tab lists and in what order. Each tab's builder supplier
 * runs only when the register creates the entry, and its displayItems callback passes entries to
 * output in the order written, which is the order shown in the tab. The entries are
 * RegistryObjects from ModItems, QbModItems and ModBlocks, so those registers must be attached to
 * the event bus as well as this one. Some items are listed in more than one tab.
 */
package com.veltatec.origin.item;

import com.veltatec.origin.block.ModBlocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModeTab {
    /**
     * Translation key used as the first tab's title; the other two tabs pass their title keys as
     * inline strings.
     */
    public static final String TUTORIAL_TAB_STRING = "creativetab.tutorial_tab";
    /**
     * All three tabs are queued on this register under the "origincore" namespace; none exists
     * until register attaches it to an event bus.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "origincore");

    /**
     * Registered as origincore:tutorial_tab; the icon is a supplier, so ModItems.WITHERED is only
     * read when the icon is first needed, after item registration.
     */
    public static final RegistryObject<CreativeModeTab> TUTORIAL_TAB = CREATIVE_MODE_TABS.register("tutorial_tab",
            () -> CreativeModeTab.builder().icon(() -> new ItemStack(ModItems.WITHERED.get()))
                    .title(Component.m_237115_(TUTORIAL_TAB_STRING))
                    .displayItems((itemDisplayParameters, output) -> {
                        // Each accept call adds one entry at the end of the tab, so reordering
                        // these lines reorders the tab's contents.
                        output.accept(ModItems.WITHERED.get());
                        output.accept(ModItems.GUANG.get());
                        output.accept(ModItems.GUANGL.get());
                        output.accept(ModItems.SHANYAO.get());
                        output.accept(ModItems.SHANYAOL.get());
                        output.accept(ModItems.TIANKONG.get());
                        output.accept(ModItems.TIANKONGL.get());
                        output.accept(ModItems.XINGZHEN.get());
                        output.accept(ModItems.YEGUANG.get());
                        output.accept(ModItems.YEGUANGL.get());
                        output.accept(ModItems.WITHEREDL.get());
                        output.accept(ModItems.YINGHUA.get());
                        output.accept(ModItems.QIJI.get());
                        output.accept(ModItems.KUWEI.get());
                        output.accept(ModItems.YEGUANGF.get());
                        output.accept(ModItems.YAOGUANGY.get());
                        output.accept(ModItems.XUANCAID.get());
                        output.accept(ModItems.MOYINGD.get());
                        output.accept(ModItems.MOYINGLI.get());
                        output.accept(ModItems.XIAJIEY.get());
                        output.accept(ModItems.EXPRO.get());
                        output.accept(ModItems.XIEJIED.get()); //邪节盾牌
                        output.accept(ModItems.XIEJIEF.get()); //邪解封印航片
                        output.accept(ModItems.YIN.get()); //阴
                        output.accept(ModItems.YANG.get()); //阳
                        output.accept(ModItems.YINYANG.get()); //阴阳
                        // Items with descriptive constant names follow the shorter-named items in
                        // the same tab.
                        output.accept(ModItems.TEST_ARTICLE.get());
                        output.accept(ModItems.FIXED_DAMAGE.get());
                        // Block entries are passed as item-like values, so the tab shows their
                        // item forms alongside plain items.
                        output.accept(ModBlocks.GUANGYAOK.get());
                        output.accept(ModBlocks.GUANGYAOK_LOG.get());
                        output.accept(ModBlocks.YINGK.get());
                        output.accept(ModBlocks.MOYING.get());
                        output.accept(ModBlocks.XIAJIEK.get());
                        output.accept(ModBlocks.OFLAWN.get());
                        output.accept(ModBlocks.OFSOLP.get());
                        output.accept(ModBlocks.ALTAR.get());
                        // Spawn eggs close this tab, after all items and blocks.
                        output.accept(ModItems.CUSTOM_BOSS_SPAWN_EGG.get());
                        output.accept(ModItems.TIANYI_SPAWN_EGG.get());
                        output.accept(ModItems.DEN_LIS_BOSS_SPAWN_EGG.get());
                        output.accept(ModItems.DEN_LIS_TWO_SPAWN_EGG.get());
                        output.accept(ModItems.LIWENYUE_SPAWN_EGG.get());
                    }).build());

    /**
     * Registered as origincore:advanced_tab; its icon is the same item accepted first below, and
     * its title key uses the "specialitems" prefix instead of "creativetab".
     */
    public static final RegistryObject<CreativeModeTab> ADVANCED_TAB = CREATIVE_MODE_TABS.register("advanced_tab",
            () -> CreativeModeTab.builder().icon(() -> new ItemStack(ModItems.TELEPORTATION_ITEM.get()))
                    .title(Component.m_237115_("specialitems.tutorial_tab"))
                    .displayItems((itemDisplayParameters, output) -> {
                        // Order here is the display order, just as in the first tab.
                        output.accept(ModItems.TELEPORTATION_ITEM.get());
                        output.accept(ModItems.ORIGIN_DREAM_BUBBLE.get());
                        output.accept(ModItems.CSZ1.get());
                        // This entry comes from QbModItems, a separate item register, so this tab
                        // relies on QbModItems.register having been called too.
                        output.accept(QbModItems.ENDXBAO.get());
                        output.accept(ModItems.DEWGENESIS1.get());
                        // The nine DEWGENESIS entries are listed in numeric order from 1 to 9.
                        output.accept(ModItems.DEWGENESIS2.get());
                        output.accept(ModItems.DEWGENESIS3.get());
                        output.accept(ModItems.DEWGENESIS4.get());
                        output.accept(ModItems.DEWGENESIS5.get());
                        output.accept(ModItems.DEWGENESIS6.get());
                        output.accept(ModItems.DEWGENESIS7.get());
                        output.accept(ModItems.DEWGENESIS8.get());
                        output.accept(ModItems.DEWGENESIS9.get());
                        output.accept(ModItems.PrismofSpaceandColor.get());
                        // These five entries, from WINGS_NAMED_FREEDOM to
                        // RETURNING_TO_A_DREAM_S_INSTANT, are also accepted in ORIGIN_CURIOS_TAB,
                        // so they show up in both tabs.
                        output.accept(ModItems.WINGS_NAMED_FREEDOM.get());
                        output.accept(ModItems.TEARS_CROWNED_WITH_VOWS.get());
                        output.accept(ModItems.ROBED_IN_NATURE_S_ECHO.get());
                        output.accept(ModItems.STORMS_THAT_WALK_FOR_JUSTICE.get());
                        output.accept(ModItems.RETURNING_TO_A_DREAM_S_INSTANT.get());
                        output.accept(ModItems.YIBI.get());
                        output.accept(ModItems.YIBIT.get());
                        output.accept(ModItems.PrismColorPro.get()); //彩虹棱镜
                        output.accept(ModItems.TYICE.get());
                        output.accept(ModItems.MMCPC.get());
                        output.accept(ModItems.GCORE.get());
                        output.accept(ModItems.DODE.get());
                        output.accept(ModItems.CCS.get());
                        output.accept(ModItems.LB.get());
                        output.accept(ModItems.DOEG.get()); //神意成分
                        output.accept(ModItems.SS.get()); //封神封印
                        output.accept(ModItems.FSS.get()); //破封石碎片
                        // Entries with inline notes keep those notes as the only label for what
                        // the constant holds.
                        output.accept(ModItems.OOC.get()); //highest core
                        output.accept(ModItems.GOT.get()); //再生口球
                        output.accept(ModItems.GOT_X.get());
                        // The DUAN entries are listed in numeric order from 1 to 3.
                        output.accept(ModItems.DUAN_1.get());
                        output.accept(ModItems.DUAN_2.get());
                        output.accept(ModItems.DUAN_3.get());
                        output.accept(ModItems.SEA_OF_STARS.get());
                        output.accept(ModItems.DREAM_OF_AN_INFINITE_FUTURE.get());
                        output.accept(ModItems.SIGNAL_TRANSMITTER.get());
                    }).build());

    /**
     * Registered as origincore:origin_curios, with a title translation key that ends in the same
     * id.
     */
    public static final RegistryObject<CreativeModeTab> ORIGIN_CURIOS_TAB = CREATIVE_MODE_TABS.register("origin_curios",
            () -> CreativeModeTab.builder().icon(() -> new ItemStack(ModItems.DESTINY_CONTRACT.get()))
                    .title(Component.m_237115_("creativetab.origin_curios"))
                    .displayItems((itemDisplayParameters, output) -> {
                        // ========== 1. 创造3大「共同体」本源饰品 ==========
                        output.accept(ModItems.DESTINY_CONTRACT.get());
                        output.accept(ModItems.THE_COMMUNITY.get());
                        output.accept(ModItems.SHATTERED_COMMUNITY.get());

                        // ========== 2. 创造5大「世界之歌本源饰品」 ==========
                        output.accept(ModItems.WINGS_NAMED_FREEDOM.get());
                        output.accept(ModItems.TEARS_CROWNED_WITH_VOWS.get());
                        output.accept(ModItems.ROBED_IN_NATURE_S_ECHO.get());
                        output.accept(ModItems.STORMS_THAT_WALK_FOR_JUSTICE.get());
                        output.accept(ModItems.RETURNING_TO_A_DREAM_S_INSTANT.get());

                        // Rings are listed first: material rings, then the seven colored FATE_RING
                        // entries, then the two MYSTIC rings.
                        output.accept(ModItems.WOODEN_RING.get());
                        output.accept(ModItems.IRON_RING.get());
                        output.accept(ModItems.GOLDEN_RING.get());
                        output.accept(ModItems.COPPER_RING.get());
                        output.accept(ModItems.DIAMOND_RING.get());
                        output.accept(ModItems.LUSTER_RING.get());
                        output.accept(ModItems.ENDER_RING.get());
                        output.accept(ModItems.DISASTER_RING.get());
                        output.accept(ModItems.DAZZLING_SOUL_RING.get());
                        output.accept(ModItems.FATE_RING_ORANGE.get());
                        output.accept(ModItems.FATE_RING_PURPLE.get());
                        output.accept(ModItems.FATE_RING_RED.get());
                        output.accept(ModItems.FATE_RING_GREEN.get());
                        output.accept(ModItems.FATE_RING_BLUE.get());
                        output.accept(ModItems.FATE_RING_CYAN.get());
                        output.accept(ModItems.FATE_RING_YELLOW.get());
                        output.accept(ModItems.MYSTIC_MINERAL_RING.get());
                        output.accept(ModItems.MYSTIC_SOUL_RING.get());

                        // Bracelets follow the same pattern as the rings: material bracelets, then
                        // seven colored HOPE_BRACELET entries, then one more at the end.
                        output.accept(ModItems.WOODEN_BRACELET.get());
                        output.accept(ModItems.IRON_BRACELET.get());
                        output.accept(ModItems.GOLDEN_BRACELET.get());
                        output.accept(ModItems.COPPER_BRACELET.get());
                        output.accept(ModItems.DIAMOND_BRACELET.get());
                        output.accept(ModItems.LUSTER_BRACELET.get());
                        output.accept(ModItems.ENDER_BRACELET.get());
                        output.accept(ModItems.DISASTER_BRACELET.get());
                        output.accept(ModItems.DAZZLING_SOUL_BRACELET.get());
                        output.accept(ModItems.HOPE_BRACELET_ORANGE.get());
                        output.accept(ModItems.HOPE_BRACELET_PURPLE.get());
                        output.accept(ModItems.HOPE_BRACELET_RED.get());
                        output.accept(ModItems.HOPE_BRACELET_GREEN.get());
                        output.accept(ModItems.HOPE_BRACELET_BLUE.get());
                        output.accept(ModItems.HOPE_BRACELET_CYAN.get());
                        output.accept(ModItems.HOPE_BRACELET_YELLOW.get());
                        output.accept(ModItems.AUSPICIOUS_BRACELET.get());

                        // The ten DESTINY entries close the tab; grouping by type here affects
                        // only display order.
                        output.accept(ModItems.MIRACLE_DESTINY.get());
                        output.accept(ModItems.RECKLESS_DESTINY.get());
                        output.accept(ModItems.PRIMORDIAL_DESTINY.get());
                        output.accept(ModItems.INEVITABLE_DESTINY.get());
                        output.accept(ModItems.FRAGMENTED_DESTINY.get());
                        output.accept(ModItems.DECREED_DESTINY.get());
                        output.accept(ModItems.EXTINCTION_DESTINY.get());
                        output.accept(ModItems.ETERNAL_DESTINY.get());
                        output.accept(ModItems.BLAZING_DESTINY.get());
                        output.accept(ModItems.DESOLATE_DESTINY.get());
                    }).build());

    /**
     * Attaches the register to the given bus; until this runs with the mod event bus, none of the
     * tabs is created and calling get() on the tab RegistryObjects fails.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
