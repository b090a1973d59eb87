/*
 * Generates item model JSON files for the origincore namespace during data generation.
 * registerModels walks a fixed list of registered items. Most go through itemGeneratedModel, which
 * writes a model parented to item/generated with one layer0 texture, and four spawn eggs go
 * through eggItem, which parents to the spawn egg template with no texture. Texture locations are
 * either derived from the registry name via itemName and resourceItem, or given as literal paths
 * under item/orcurios for accessory groups. Every model file is named by the item's registry name,
 * wherever its texture lives.
 */
package com.veltatec.origin.data;

import com.veltatec.origin.item.ModItems;
import com.veltatec.origin.item.QbModItems;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.model.generators.ItemModelProvider;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;

public class ModItemModelGen extends ItemModelProvider {

    /**
     * Parent for flat inventory icons, used by itemGeneratedModel and saplingItem. Written without
     * a namespace, it resolves to the vanilla minecraft namespace, so the parent must be one the
     * ExistingFileHelper knows.
     */
    public static final String GENERATED = "item/generated";
    public static final String HANDHELD = "item/handheld";
    /**
     * Parent used by eggItem. The template supplies the egg's layers itself, so spawn egg models
     * set no texture of their own.
     */
    public static final String EGG_TEMPLATE = "item/template_spawn_egg";

    /**
     * The mod id given to the superclass decides the namespace models are written under. It must
     * match the "origincore" hard-coded in resourceItem and in the literal texture paths below, or
     * models and textures would land in different namespaces.
     */
    public ModItemModelGen(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, "origincore", existingFileHelper);
    }

    /**
     * Called by the Forge provider during data generation. Every .get() resolves a registry
     * object, so this depends on the ModItems and QbModItems entries already being registered.
     * Each listed item gets one model file named after its registry name.
     */
    @Override
    protected void registerModels() {



        // Default pattern: the texture path is derived from the registry name, so an item
        // registered as x gets model item/x with layer0 origincore:item/x. The builder checks that
        // texture through the ExistingFileHelper, so a missing or differently named PNG stops
        // generation.
        this.itemGeneratedModel(ModItems.WITHERED.get(), resourceItem(this.itemName(ModItems.WITHERED.get())));
        this.itemGeneratedModel(ModItems.GUANG.get(), resourceItem(this.itemName(ModItems.GUANG.get())));
        this.itemGeneratedModel(ModItems.GUANGL.get(), resourceItem(this.itemName(ModItems.GUANGL.get())));
        this.itemGeneratedModel(ModItems.SHANYAO.get(), resourceItem(this.itemName(ModItems.SHANYAO.get())));
        this.itemGeneratedModel(ModItems.SHANYAOL.get(), resourceItem(this.itemName(ModItems.SHANYAOL.get())));
        this.itemGeneratedModel(ModItems.TIANKONG.get(), resourceItem(this.itemName(ModItems.TIANKONG.get())));
        this.itemGeneratedModel(ModItems.TIANKONGL.get(), resourceItem(this.itemName(ModItems.TIANKONGL.get())));
        this.itemGeneratedModel(ModItems.XINGZHEN.get(), resourceItem(this.itemName(ModItems.XINGZHEN.get())));
        this.itemGeneratedModel(ModItems.YEGUANG.get(), resourceItem(this.itemName(ModItems.YEGUANG.get())));
        this.itemGeneratedModel(ModItems.YEGUANGL.get(), resourceItem(this.itemName(ModItems.YEGUANGL.get())));
        this.itemGeneratedModel(ModItems.WITHEREDL.get(), resourceItem(this.itemName(ModItems.WITHEREDL.get())));
        this.itemGeneratedModel(ModItems.YINGHUA.get(), resourceItem(this.itemName(ModItems.YINGHUA.get())));
        this.itemGeneratedModel(ModItems.KUWEI.get(), resourceItem(this.itemName(ModItems.KUWEI.get())));
        this.itemGeneratedModel(ModItems.YEGUANGF.get(), resourceItem(this.itemName(ModItems.YEGUANGF.get())));
        this.itemGeneratedModel(ModItems.YAOGUANGY.get(), resourceItem(this.itemName(ModItems.YAOGUANGY.get())));
        this.itemGeneratedModel(ModItems.XUANCAID.get(), resourceItem(this.itemName(ModItems.XUANCAID.get())));
        this.itemGeneratedModel(ModItems.MOYINGD.get(), resourceItem(this.itemName(ModItems.MOYINGD.get())));
        this.itemGeneratedModel(ModItems.MOYINGLI.get(), resourceItem(this.itemName(ModItems.MOYINGLI.get())));
        this.itemGeneratedModel(ModItems.XIAJIEY.get(), resourceItem(this.itemName(ModItems.XIAJIEY.get())));
        this.itemGeneratedModel(ModItems.EXPRO.get(), resourceItem(this.itemName(ModItems.EXPRO.get())));
        this.itemGeneratedModel(ModItems.XIEJIED.get(), resourceItem(this.itemName(ModItems.XIEJIED.get())));
        this.itemGeneratedModel(ModItems.XIEJIEF.get(), resourceItem(this.itemName(ModItems.XIEJIEF.get())));
        this.itemGeneratedModel(ModItems.YIN.get(), resourceItem(this.itemName(ModItems.YIN.get())));
        this.itemGeneratedModel(ModItems.YANG.get(), resourceItem(this.itemName(ModItems.YANG.get())));
        this.itemGeneratedModel(ModItems.YINYANG.get(), resourceItem(this.itemName(ModItems.YINYANG.get())));
        this.itemGeneratedModel(ModItems.TELEPORTATION_ITEM.get(), resourceItem(this.itemName(ModItems.TELEPORTATION_ITEM.get())));
        this.itemGeneratedModel(ModItems.ORIGIN_DREAM_BUBBLE.get(), resourceItem(this.itemName(ModItems.ORIGIN_DREAM_BUBBLE.get())));
        this.itemGeneratedModel(ModItems.MMCPC.get(), resourceItem(this.itemName(ModItems.MMCPC.get())));
        this.itemGeneratedModel(ModItems.GCORE.get(), resourceItem(this.itemName(ModItems.GCORE.get())));


        // Same derived-path pattern. Each texture file name has to equal the item's registry name
        // exactly, however short that name is.
        this.itemGeneratedModel(ModItems.DODE.get(), resourceItem(this.itemName(ModItems.DODE.get())));
        this.itemGeneratedModel(ModItems.CCS.get(), resourceItem(this.itemName(ModItems.CCS.get())));
        this.itemGeneratedModel(ModItems.LB.get(), resourceItem(this.itemName(ModItems.LB.get())));
        this.itemGeneratedModel(ModItems.DOEG.get(), resourceItem(this.itemName(ModItems.DOEG.get())));
        this.itemGeneratedModel(ModItems.SS.get(), resourceItem(this.itemName(ModItems.SS.get())));
        this.itemGeneratedModel(ModItems.FSS.get(), resourceItem(this.itemName(ModItems.FSS.get())));
        this.itemGeneratedModel(ModItems.OOC.get(), resourceItem(this.itemName(ModItems.OOC.get())));
        this.itemGeneratedModel(ModItems.GOT.get(), resourceItem(this.itemName(ModItems.GOT.get())));
        this.itemGeneratedModel(ModItems.GOT_X.get(), resourceItem(this.itemName(ModItems.GOT_X.get())));

        // Accessories break the derived pattern. The model still takes the registry name, but
        // layer0 points at a literal path in the item/orcurios subfolder, so renaming either the
        // item or the texture means editing this literal by hand.
        this.itemGeneratedModel(ModItems.WINGS_NAMED_FREEDOM.get(),
                new ResourceLocation("origincore", "item/orcurios/wings_named_freedom"));
        this.itemGeneratedModel(ModItems.TEARS_CROWNED_WITH_VOWS.get(),
                new ResourceLocation("origincore", "item/orcurios/tears_crowned_with_vows"));
        this.itemGeneratedModel(ModItems.ROBED_IN_NATURE_S_ECHO.get(),
                new ResourceLocation("origincore", "item/orcurios/robed_in_nature_s_echo"));
        this.itemGeneratedModel(ModItems.STORMS_THAT_WALK_FOR_JUSTICE.get(),
                new ResourceLocation("origincore", "item/orcurios/storms_that_walk_for_justice"));
        this.itemGeneratedModel(ModItems.RETURNING_TO_A_DREAM_S_INSTANT.get(),
                new ResourceLocation("origincore", "item/orcurios/returning_to_a_dream_s_instant"));
        // CSZ1 goes back to the derived path, so its texture sits directly in item/ and not in the
        // orcurios folder.
        this.itemGeneratedModel(ModItems.CSZ1.get(), resourceItem(this.itemName(ModItems.CSZ1.get())));

        this.itemGeneratedModel(ModItems.YIBI.get(), resourceItem(this.itemName(ModItems.YIBI.get())));
        this.itemGeneratedModel(ModItems.YIBIT.get(), resourceItem(this.itemName(ModItems.YIBIT.get())));
        this.itemGeneratedModel(ModItems.TYICE.get(), resourceItem(this.itemName(ModItems.TYICE.get())));

        this.itemGeneratedModel(ModItems.TEST_ARTICLE.get(), resourceItem(this.itemName(ModItems.TEST_ARTICLE.get())));
        this.itemGeneratedModel(ModItems.FIXED_DAMAGE.get(), resourceItem(this.itemName(ModItems.FIXED_DAMAGE.get())));

        // The numbered DEWGENESIS and DUAN entries each resolve to their own texture file. For
        // example, a registry name x maps to origincore:item/x, so nine DEWGENESIS items need nine
        // textures.
        this.itemGeneratedModel(ModItems.DEWGENESIS1.get(), resourceItem(this.itemName(ModItems.DEWGENESIS1.get())));
        this.itemGeneratedModel(ModItems.DEWGENESIS2.get(), resourceItem(this.itemName(ModItems.DEWGENESIS2.get())));
        this.itemGeneratedModel(ModItems.DEWGENESIS3.get(), resourceItem(this.itemName(ModItems.DEWGENESIS3.get())));
        this.itemGeneratedModel(ModItems.DEWGENESIS4.get(), resourceItem(this.itemName(ModItems.DEWGENESIS4.get())));
        this.itemGeneratedModel(ModItems.DEWGENESIS5.get(), resourceItem(this.itemName(ModItems.DEWGENESIS5.get())));
        this.itemGeneratedModel(ModItems.DEWGENESIS6.get(), resourceItem(this.itemName(ModItems.DEWGENESIS6.get())));
        this.itemGeneratedModel(ModItems.DEWGENESIS7.get(), resourceItem(this.itemName(ModItems.DEWGENESIS7.get())));
        this.itemGeneratedModel(ModItems.DEWGENESIS8.get(), resourceItem(this.itemName(ModItems.DEWGENESIS8.get())));
        this.itemGeneratedModel(ModItems.DEWGENESIS9.get(), resourceItem(this.itemName(ModItems.DEWGENESIS9.get())));
        this.itemGeneratedModel(ModItems.DUAN_1.get(), resourceItem(this.itemName(ModItems.DUAN_1.get())));
        this.itemGeneratedModel(ModItems.DUAN_2.get(), resourceItem(this.itemName(ModItems.DUAN_2.get())));
        this.itemGeneratedModel(ModItems.DUAN_3.get(), resourceItem(this.itemName(ModItems.DUAN_3.get())));
        this.itemGeneratedModel(ModItems.SEA_OF_STARS.get(), resourceItem(this.itemName(ModItems.SEA_OF_STARS.get())));
        this.itemGeneratedModel(ModItems.DREAM_OF_AN_INFINITE_FUTURE.get(), resourceItem(this.itemName(ModItems.DREAM_OF_AN_INFINITE_FUTURE.get())));
        this.itemGeneratedModel(ModItems.SIGNAL_TRANSMITTER.get(), resourceItem(this.itemName(ModItems.SIGNAL_TRANSMITTER.get())));
        this.itemGeneratedModel(ModItems.ORBOOKTWO.get(), resourceItem(this.itemName(ModItems.ORBOOKTWO.get())));
        // QbModItems entries use the same helpers. resourceItem always prefixes origincore,
        // whichever holder the item comes from.
        this.itemGeneratedModel(QbModItems.ENDXBAO.get(), resourceItem(this.itemName(QbModItems.ENDXBAO.get())));


        // Texture names here do not follow the constants. The model is named after THE_COMMUNITY's
        // registry name while layer0 reads item/orcurios/calamity/guiyi, and SHATTERED_COMMUNITY
        // likewise maps to huanmie. Only these literals tie each item to its texture.
        this.itemGeneratedModel(ModItems.THE_COMMUNITY.get(),
                new ResourceLocation("origincore", "item/orcurios/calamity/guiyi"));
        this.itemGeneratedModel(ModItems.SHATTERED_COMMUNITY.get(),
                new ResourceLocation("origincore", "item/orcurios/calamity/huanmie"));


        // 戒指模型
        this.itemGeneratedModel(ModItems.WOODEN_RING.get(),
                new ResourceLocation("origincore", "item/orcurios/ring/wooden_ring"));
        // Rings keep one texture per item in item/orcurios/ring. The file names match the
        // lowercase form of each constant, but nothing in the code enforces that match; it holds
        // only in these literals.
        this.itemGeneratedModel(ModItems.IRON_RING.get(),
                new ResourceLocation("origincore", "item/orcurios/ring/iron_ring"));
        this.itemGeneratedModel(ModItems.GOLDEN_RING.get(),
                new ResourceLocation("origincore", "item/orcurios/ring/golden_ring"));
        this.itemGeneratedModel(ModItems.COPPER_RING.get(),
                new ResourceLocation("origincore", "item/orcurios/ring/copper_ring"));
        this.itemGeneratedModel(ModItems.DIAMOND_RING.get(),
                new ResourceLocation("origincore", "item/orcurios/ring/diamond_ring"));
        this.itemGeneratedModel(ModItems.LUSTER_RING.get(),
                new ResourceLocation("origincore", "item/orcurios/ring/luster_ring"));
        this.itemGeneratedModel(ModItems.ENDER_RING.get(),
                new ResourceLocation("origincore", "item/orcurios/ring/ender_ring"));
        this.itemGeneratedModel(ModItems.DISASTER_RING.get(),
                new ResourceLocation("origincore", "item/orcurios/ring/disaster_ring"));
        this.itemGeneratedModel(ModItems.DAZZLING_SOUL_RING.get(),
                new ResourceLocation("origincore", "item/orcurios/ring/dazzling_soul_ring"));
        // Each colour variant is its own registered item with a separate model and texture. Adding
        // a colour needs a new item in ModItems plus another line here.
        this.itemGeneratedModel(ModItems.FATE_RING_ORANGE.get(),
                new ResourceLocation("origincore", "item/orcurios/ring/fate_ring_orange"));
        this.itemGeneratedModel(ModItems.FATE_RING_PURPLE.get(),
                new ResourceLocation("origincore", "item/orcurios/ring/fate_ring_purple"));
        this.itemGeneratedModel(ModItems.FATE_RING_RED.get(),
                new ResourceLocation("origincore", "item/orcurios/ring/fate_ring_red"));
        this.itemGeneratedModel(ModItems.FATE_RING_GREEN.get(),
                new ResourceLocation("origincore", "item/orcurios/ring/fate_ring_green"));
        this.itemGeneratedModel(ModItems.FATE_RING_BLUE.get(),
                new ResourceLocation("origincore", "item/orcurios/ring/fate_ring_blue"));
        this.itemGeneratedModel(ModItems.FATE_RING_CYAN.get(),
                new ResourceLocation("origincore", "item/orcurios/ring/fate_ring_cyan"));
        this.itemGeneratedModel(ModItems.FATE_RING_YELLOW.get(),
                new ResourceLocation("origincore", "item/orcurios/ring/fate_ring_yellow"));
        this.itemGeneratedModel(ModItems.MYSTIC_MINERAL_RING.get(),
                new ResourceLocation("origincore", "item/orcurios/ring/mystic_mineral_ring"));
        this.itemGeneratedModel(ModItems.MYSTIC_SOUL_RING.get(),
                new ResourceLocation("origincore", "item/orcurios/ring/mystic_soul_ring"));

        // 手链模型
        this.itemGeneratedModel(ModItems.WOODEN_BRACELET.get(),
                new ResourceLocation("origincore", "item/orcurios/bracelet/wooden_bracelet"));
        // Bracelets mirror the ring list in their own item/orcurios/bracelet folder, with the same
        // literal-path rule for renames.
        this.itemGeneratedModel(ModItems.IRON_BRACELET.get(),
                new ResourceLocation("origincore", "item/orcurios/bracelet/iron_bracelet"));
        this.itemGeneratedModel(ModItems.GOLDEN_BRACELET.get(),
                new ResourceLocation("origincore", "item/orcurios/bracelet/golden_bracelet"));
        this.itemGeneratedModel(ModItems.COPPER_BRACELET.get(),
                new ResourceLocation("origincore", "item/orcurios/bracelet/copper_bracelet"));
        this.itemGeneratedModel(ModItems.DIAMOND_BRACELET.get(),
                new ResourceLocation("origincore", "item/orcurios/bracelet/diamond_bracelet"));
        this.itemGeneratedModel(ModItems.LUSTER_BRACELET.get(),
                new ResourceLocation("origincore", "item/orcurios/bracelet/luster_bracelet"));
        this.itemGeneratedModel(ModItems.ENDER_BRACELET.get(),
                new ResourceLocation("origincore", "item/orcurios/bracelet/ender_bracelet"));
        this.itemGeneratedModel(ModItems.DISASTER_BRACELET.get(),
                new ResourceLocation("origincore", "item/orcurios/bracelet/disaster_bracelet"));
        this.itemGeneratedModel(ModItems.DAZZLING_SOUL_BRACELET.get(),
                new ResourceLocation("origincore", "item/orcurios/bracelet/dazzling_soul_bracelet"));
        // The seven hope colours follow the same scheme as the fate ring colours, one item and one
        // texture for each colour.
        this.itemGeneratedModel(ModItems.HOPE_BRACELET_ORANGE.get(),
                new ResourceLocation("origincore", "item/orcurios/bracelet/hope_bracelet_orange"));
        this.itemGeneratedModel(ModItems.HOPE_BRACELET_PURPLE.get(),
                new ResourceLocation("origincore", "item/orcurios/bracelet/hope_bracelet_purple"));
        this.itemGeneratedModel(ModItems.HOPE_BRACELET_RED.get(),
                new ResourceLocation("origincore", "item/orcurios/bracelet/hope_bracelet_red"));
        this.itemGeneratedModel(ModItems.HOPE_BRACELET_GREEN.get(),
                new ResourceLocation("origincore", "item/orcurios/bracelet/hope_bracelet_green"));
        this.itemGeneratedModel(ModItems.HOPE_BRACELET_BLUE.get(),
                new ResourceLocation("origincore", "item/orcurios/bracelet/hope_bracelet_blue"));
        this.itemGeneratedModel(ModItems.HOPE_BRACELET_CYAN.get(),
                new ResourceLocation("origincore", "item/orcurios/bracelet/hope_bracelet_cyan"));
        this.itemGeneratedModel(ModItems.HOPE_BRACELET_YELLOW.get(),
                new ResourceLocation("origincore", "item/orcurios/bracelet/hope_bracelet_yellow"));
        this.itemGeneratedModel(ModItems.AUSPICIOUS_BRACELET.get(),
                new ResourceLocation("origincore", "item/orcurios/bracelet/auspicious_bracelet"));

        // 命定明灯
        this.itemGeneratedModel(ModItems.MIRACLE_DESTINY.get(),
                new ResourceLocation("origincore", "item/orcurios/destiny/miracle_destiny"));
        // Destiny items read their textures from item/orcurios/destiny. Each path is a literal, so
        // the texture file name must match it exactly.
        this.itemGeneratedModel(ModItems.RECKLESS_DESTINY.get(),
                new ResourceLocation("origincore", "item/orcurios/destiny/reckless_destiny"));
        this.itemGeneratedModel(ModItems.PRIMORDIAL_DESTINY.get(),
                new ResourceLocation("origincore", "item/orcurios/destiny/primordial_destiny"));
        this.itemGeneratedModel(ModItems.INEVITABLE_DESTINY.get(),
                new ResourceLocation("origincore", "item/orcurios/destiny/inevitable_destiny"));
        this.itemGeneratedModel(ModItems.FRAGMENTED_DESTINY.get(),
                new ResourceLocation("origincore", "item/orcurios/destiny/fragmented_destiny"));
        this.itemGeneratedModel(ModItems.DECREED_DESTINY.get(),
                new ResourceLocation("origincore", "item/orcurios/destiny/decreed_destiny"));
        this.itemGeneratedModel(ModItems.EXTINCTION_DESTINY.get(),
                new ResourceLocation("origincore", "item/orcurios/destiny/extinction_destiny"));
        this.itemGeneratedModel(ModItems.ETERNAL_DESTINY.get(),
                new ResourceLocation("origincore", "item/orcurios/destiny/eternal_destiny"));
        this.itemGeneratedModel(ModItems.BLAZING_DESTINY.get(),
                new ResourceLocation("origincore", "item/orcurios/destiny/blazing_destiny"));
        this.itemGeneratedModel(ModItems.DESOLATE_DESTINY.get(),
                new ResourceLocation("origincore", "item/orcurios/destiny/desolate_destiny"));





        // 刷怪蛋
        eggItem(ModItems.CUSTOM_BOSS_SPAWN_EGG.get());
        // Egg models get no layer0. If one of these items were also passed to itemGeneratedModel,
        // both calls would share one builder, so the later call's parent would win while any
        // earlier layer0 stayed.
        eggItem(ModItems.TIANYI_SPAWN_EGG.get());
        eggItem(ModItems.DEN_LIS_BOSS_SPAWN_EGG.get());
        eggItem(ModItems.DEN_LIS_TWO_SPAWN_EGG.get());



    }

    /**
     * Writes the same item/generated model with layer0 as itemGeneratedModel. The two differ only
     * in visibility.
     */
    private void saplingItem(Item item, ResourceLocation texture) {
        this.withExistingParent(this.itemName(item), GENERATED).texture("layer0", texture);
    }

    /**
     * Only the parent is set. The model path comes from the registry name through itemName.
     */
    private void eggItem(Item item) {
        this.withExistingParent(this.itemName(item), EGG_TEMPLATE);
    }

    /**
     * Public entry used for every flat item above. withExistingParent looks the parent up through
     * the ExistingFileHelper. Calling it twice for one name returns the same builder, so the
     * second texture overwrites the first.
     */
    public void itemGeneratedModel(Item item, ResourceLocation texture) {
        this.withExistingParent(this.itemName(item), GENERATED).texture("layer0", texture);
    }

    /**
     * Supplies both the model file name and, through resourceItem, the default texture name. For
     * derived-path items the two therefore always agree.
     */
    private String itemName(Item item) {
        return ForgeRegistries.ITEMS.getKey(item).m_135815_();
    }


    /**
     * Prefixes the path with item/ and fixes the namespace. For a name x the result is
     * origincore:item/x, which the texture lookup resolves to
     * assets/origincore/textures/item/x.png.
     */
    public ResourceLocation resourceItem(String path) {
        return new ResourceLocation("origincore", "item/" + path);
    }




}
