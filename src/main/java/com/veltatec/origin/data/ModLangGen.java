/*
 * Generates the mod's English display names for items, blocks and entities during data generation.
 * The constructor fixes the mod id and passes the locale through. The overridden addTranslations
 * registers each name, either against a registered item or block object or against a raw
 * translation key string for entities and one tooltip. addVillager does the same pairing for
 * villager professions, building the key from the profession's registry key.
 */
package com.veltatec.origin.data;

import com.veltatec.origin.block.ModBlocks;
import com.veltatec.origin.item.ModItems;
import com.veltatec.origin.item.QbModItems;

import net.minecraft.data.PackOutput;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.LanguageProvider;
import net.minecraftforge.registries.ForgeRegistries;

public class ModLangGen extends LanguageProvider {
    /**
     * The locale is passed through unchanged, so the same class can be built once per language
     * code. The fixed mod id "origincore" becomes the namespace of the generated lang file and
     * matches the prefix used in the entity keys below.
     */
    public ModLangGen(PackOutput output,String locale) {   //output的输出路径   locale 语言代码
        super(output, "origincore", locale);
    }

    /**
     * Runs when the provider generates its output, and each add call contributes one key/value
     * pair. Every get() here resolves a registry object, so those entries must already be
     * registered when this runs.
     */
    @Override
    protected void addTranslations() {       //本地化添加      add(添加给什么加什么)
        // The item and block overloads derive the translation key from the object itself, so only
        // the display text is written here and the key follows the registry entry.
        add(ModItems.WITHERED.get(),"withered ingot");
        add(ModItems.WITHEREDL.get(),"withered bones");
        add(ModItems.GUANG.get(),"luster ingot");
        add(ModItems.GUANGL.get(),"luster grain");
        add(ModItems.SHANYAO.get(),"shine ingot");
        add(ModItems.SHANYAOL.get(),"shine grain");
        add(ModItems.TIANKONG.get(),"the_sky ingot");
        add(ModItems.TIANKONGL.get(),"the_sky grain");
        add(ModItems.XINGZHEN.get(),"stars ingot");
        add(ModItems.YEGUANG.get(),"fluorescence ingot");
        add(ModItems.YEGUANGL.get(),"fluorescence grain");
        add(ModItems.YINGHUA.get(),"sakura ingot");
        add(ModItems.QIJI.get(),"miracle core");
        add(ModItems.KUWEI.get(),"withered stone");
        add(ModItems.YEGUANGF.get(),"phosphor");
        add(ModItems.YAOGUANGY.get(),"luster ore");
        add(ModItems.XUANCAID.get(),"colorful ingot");
        add(ModItems.MOYINGD.get(),"ender ingot");
        add(ModItems.MOYINGLI.get(),"ender grain");
        add(ModItems.XIAJIEY.get(),"disaster ore");
        add(ModItems.EXPRO.get(),"experience star");
        add(ModItems.XIEJIED.get(),"disaster ingot");
        add(ModItems.XIEJIEF.get(),"disaster powder");
        add(ModItems.YIN.get(),"yin ingot");
        add(ModItems.YANG.get(),"yang ingot");
        add(ModItems.YINYANG.get(),"yinyang ingot");
        add(ModItems.TELEPORTATION_ITEM.get(),"Heart of Origin");
        add(ModItems.TEST_ARTICLE.get(),"Test Article");
        add(ModItems.FIXED_DAMAGE.get(),"Fixed Damage Charm");
        // A tooltip has no object to derive a key from, so the key is written out literally. It
        // must match, character for character and including case, the key the tooltip code looks
        // up.
        add("Tooltip.origincore.fixed_damage","While held in either hand, damage taken is forced to 0.1");
        add(ModItems.SEA_OF_STARS.get(),"The Sea of Stars Returns to Infinite Possibilities");
        add(ModItems.DREAM_OF_AN_INFINITE_FUTURE.get(),"Dream of an Infinite Future");
        add(ModItems.SIGNAL_TRANSMITTER.get(), "Signal Transmitter");
        add(ModItems.ORIGIN_DREAM_BUBBLE.get(),"origin dream bubble");
        add(ModItems.CSZ1.get(), "Dew of Genesis");
        // The nine DEWGENESIS entries differ only in their trailing number, which is part of the
        // display text and is not derived from anything.
        add(ModItems.DEWGENESIS1.get(), "something to be praised 1");
        add(ModItems.DEWGENESIS2.get(), "something to be praised 2");
        add(ModItems.DEWGENESIS3.get(), "something to be praised 3");
        add(ModItems.DEWGENESIS4.get(), "something to be praised 4");
        add(ModItems.DEWGENESIS5.get(), "something to be praised 5");
        add(ModItems.DEWGENESIS6.get(), "something to be praised 6");
        add(ModItems.DEWGENESIS7.get(), "something to be praised 7");
        add(ModItems.DEWGENESIS8.get(), "something to be praised 8");
        add(ModItems.DEWGENESIS9.get(), "something to be praised 9");
        // Items held in QbModItems use the same item overload, so the class an item is declared in
        // makes no difference to its key.
        add(QbModItems.ENDXBAO.get(),"endx bao");
        // Block entries go through the block overload, so the key comes from the Block object and
        // not from any item form of it.
        add(ModBlocks.GUANGYAOK.get(),"luster reo");
        add(ModBlocks.GUANGYAOK_LOG.get(),"luster log");
        add(ModBlocks.YINGK.get(),"sakura block");
        add(ModBlocks.MOYING.get(),"ender log");
        add(ModBlocks.XIAJIEK.get(),"disaster log");
        add(ModBlocks.OFLAWN.get(),"origin of lawn");
        add(ModBlocks.OFSOLP.get(),"origin of soil");
        // 添加实体（黑洞）的本地化名称
        add("entity.origincore.black_hole", "Black Hole");
        //自定义boss
        add("entity.origincore.tianyi", "Tianyi");
        // Entity names are literal "entity.origincore.<id>" keys, so the part after the namespace
        // must equal the registered entity id for the name to appear.
        add("entity.origincore.custom_boss", "Custom Boss");
        add("entity.origincore.den_lis_boss", "Den Lis Boss");
        add("entity.origincore.den_lis_two", "Den Lis Boss Phase Two");
        // Spawn eggs are items, so unlike the entities they spawn they use the item overload.
        add(ModItems.CUSTOM_BOSS_SPAWN_EGG.get(), "Custom Boss Spawn Egg");
        add(ModItems.TIANYI_SPAWN_EGG.get(), "Tianyi Spawn Egg");
        add(ModItems.DEN_LIS_BOSS_SPAWN_EGG.get(), "Den Lis Boss Spawn Egg");
        add(ModItems.DEN_LIS_TWO_SPAWN_EGG.get(), "Den Lis Boss Phase Two Spawn Egg");
    }
    /**
     * For example, a profession's key is looked up in the Forge registry, and the string that
     * m_214298_ returns for it is appended to the fixed "entity.minecraft.villager." prefix. The
     * prefix stays "minecraft" whatever namespace the profession is registered under.
     */
    public void addVillager(VillagerProfession villagerProfession, String name){     //在add的基础上改了形参，按村民职业的注册名生成翻译键
        // getKey resolves the profession through the Forge registry, so the profession must be
        // registered before this is called.
        add("entity.minecraft.villager." + ForgeRegistries.VILLAGER_PROFESSIONS.getKey(villagerProfession).m_214298_(),name);
    }
}
