/*
 * Declares the mod's items in one DeferredRegister under the "origincore" namespace, each as a
 * name paired with a supplier lambda that builds the item object later. Nothing is constructed
 * when the class loads: each lambda runs only when Forge fires the item registry event, and that
 * happens for these entries only after register(IEventBus) has attached ITEMS to the mod event
 * bus. Plain materials are bare Item instances, while the rest use subclasses, several configured
 * by shared helpers such as RingItem.flat/percent, BraceletItem.flat/percent, a DestinyItem.Type
 * constant or a string label. Other code reaches the built items through the public RegistryObject
 * fields once registration has run.
 */
package com.veltatec.origin.item;

import com.veltatec.origin.Enitiy.BossSummonGuard;
import com.veltatec.origin.Enitiy.EnitiyRegister.ModEnitiyRegister;
import com.veltatec.origin.item.custom.BossSpawnEggItem;
import com.veltatec.origin.item.custom.Bubbleboss;
import com.veltatec.origin.item.custom.Csz1;
import com.veltatec.origin.item.custom.DreamOfAnInfiniteFutureItem;
import com.veltatec.origin.item.custom.FixedDamageItem;
import com.veltatec.origin.item.custom.GotItem;
import com.veltatec.origin.item.custom.GotxItem;
import com.veltatec.origin.item.custom.PSCItem;
import com.veltatec.origin.item.custom.PrismCorPro;
import com.veltatec.origin.item.custom.PurpleGoldNameItem;
import com.veltatec.origin.item.custom.SignalTransmitterItem;
import com.veltatec.origin.item.custom.TeleportationItem;
import com.veltatec.origin.item.custom.TestArticleItem;
import com.veltatec.origin.item.custom.TyiceItem;
import com.veltatec.origin.item.custom.XingChen;
import com.veltatec.origin.item.custom.YibiItem;
import com.veltatec.origin.item.custom.cur.BraceletItem;
import com.veltatec.origin.item.custom.cur.CommunityItem;
import com.veltatec.origin.item.custom.cur.CuriosItem;
import com.veltatec.origin.item.custom.cur.DestinyItem;
import com.veltatec.origin.item.custom.cur.FateContractItem;
import com.veltatec.origin.item.custom.cur.FateRingItem;
import com.veltatec.origin.item.custom.cur.HopeBraceletItem;
import com.veltatec.origin.item.custom.cur.RineItem;
import com.veltatec.origin.item.custom.cur.RingItem;
import com.veltatec.origin.item.custom.cur.RtadiItem;
import com.veltatec.origin.item.custom.cur.StwfjItem;
import com.veltatec.origin.item.custom.cur.TcwvItem;
import com.veltatec.origin.item.custom.cur.WnfItem;
import com.veltatec.origin.item.custom.dew.Dew1;
import com.veltatec.origin.item.custom.dew.Dew2;
import com.veltatec.origin.item.custom.dew.Dew3;
import com.veltatec.origin.item.custom.dew.Dew4;
import com.veltatec.origin.item.custom.dew.Dew5;
import com.veltatec.origin.item.custom.dew.Dew6;
import com.veltatec.origin.item.custom.dew.Dew7;
import com.veltatec.origin.item.custom.dew.Dew8;
import com.veltatec.origin.item.custom.dew.Dew9;

import java.util.function.Supplier;

import mods.flammpfeil.slashblade.registry.ModAttributes;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Has no instance members; its whole state is the static ITEMS register plus the RegistryObject
 * handles that the static initializer creates from it, in declaration order, the first time the
 * class is touched.
 */
public class ModItems {
    /**
     * The mod id given here becomes the namespace of every name below, so "withered_ingot" ends up
     * as origincore:withered_ingot. Models, textures, language entries, recipes and loot data
     * refer to that full id. Changing this string renames every item at once, and stacks saved
     * under the old ids would no longer resolve to these items.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "origincore");
    /**
     * register stores the name and the supplier and returns a RegistryObject immediately; the
     * field only resolves to an Item after the registry event, so calling get() on it during class
     * initialisation or mod construction fails. DeferredRegister rejects a second entry with the
     * same name, and the name must be a valid lowercase resource path, so every string in this
     * class has to be unique and legal.
     */
    public static final RegistryObject<Item> WITHERED= ITEMS.register("withered_ingot",
            () -> new Item(new Item.Properties()));
    /**
     * The Java field name and the registry string are independent: GUANG is what Java code uses,
     * "luster_ingot" is what data files use. Renaming the field is a code-only change, while
     * changing the string changes the item's id.
     */
    public static final RegistryObject<Item> GUANG= ITEMS.register("luster_ingot",
            () -> new Item(new Item.Properties()));
    /**
     * Ingot and grain entries such as luster_ingot and luster_grain are two unrelated plain Items
     * here; nothing in this class links them, so any conversion between them must be defined
     * elsewhere.
     */
    public static final RegistryObject<Item> GUANGL= ITEMS.register("luster_grain",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SHANYAO= ITEMS.register("shine_ingot",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SHANYAOL= ITEMS.register("shine_grain",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> TIANKONG= ITEMS.register("the_sky_ingot",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> TIANKONGL= ITEMS.register("the_sky_grain",
            () -> new Item(new Item.Properties()));
    /**
     * Unlike the plain materials around it, this entry builds a XingChen and chains m_41487_(16)
     * onto its Properties. Each lambda creates its own Properties object, so changing one entry's
     * builder calls cannot leak into another item.
     */
    public static final RegistryObject<Item> XINGZHEN= ITEMS.register("stars_ingot",
            () -> new XingChen(new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> YEGUANG= ITEMS.register("fluorescence_ingot",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> YEGUANGL= ITEMS.register("fluorescence_grain",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> WITHEREDL= ITEMS.register("withered_bones",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> YINGHUA= ITEMS.register("sakura_ingot",
            () -> new Item(new Item.Properties()));
    /**
     * The field is QIJI but the id is miracle_core; it is the first entry built from the cur
     * package's CuriosItem, with m_41487_(1) chained on its Properties.
     */
    public static final RegistryObject<Item> QIJI= ITEMS.register("miracle_core",
            () -> new CuriosItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> KUWEI= ITEMS.register("withered_stone",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> YEGUANGF= ITEMS.register("phosphor",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> YAOGUANGY= ITEMS.register("luster_ore",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> XUANCAID= ITEMS.register("colorful_ingot",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> MOYINGD= ITEMS.register("ender_ingot",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> MOYINGLI= ITEMS.register("ender_grain",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> XIAJIEY= ITEMS.register("disaster_ore",
            () -> new Item(new Item.Properties()));
    /**
     * experience_star is a plain Item despite its name; any special behaviour would need a
     * subclass like the ones used further down.
     */
    public static final RegistryObject<Item> EXPRO= ITEMS.register("experience_star",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> XIEJIED= ITEMS.register("disaster_ingot",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> XIEJIEF= ITEMS.register("disaster_powder",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> YIN= ITEMS.register("yin_ingot",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> YANG= ITEMS.register("yang_ingot",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> YINYANG= ITEMS.register("yinyang_ingot",
            () -> new Item(new Item.Properties()));
    /**
     * TELEPORTATION_ITEM is registered as heart_of_origin, so searches by id and by field name
     * lead to different strings for the same item.
     */
    public static final RegistryObject<Item> TELEPORTATION_ITEM = ITEMS.register("heart_of_origin",
            () -> new TeleportationItem(new Item.Properties().m_41487_(1)));
    /**
     * Bubbleboss is constructed with m_41487_(1) chained on its Properties, the same call used for
     * most of the single-purpose items below.
     */
    public static final RegistryObject<Item> ORIGIN_DREAM_BUBBLE = ITEMS.register("origin_dream_bubble",
            () -> new Bubbleboss(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> MMCPC=ITEMS.register("mottled_mineral_crystal_pixel_cluster",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> GCORE=ITEMS.register("gloom_core",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DODE=ITEMS.register("dust_of_divine_epiphany",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> CCS=ITEMS.register("crystal_stream_shard",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> LB=ITEMS.register("life_bud",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DOEG=ITEMS.register("dust_of_ethereal_glow",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SS=ITEMS.register("sky_star",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> FSS=ITEMS.register("frequency_striding_star",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> OOC=ITEMS.register("origin_of_creation",
            () -> new Item(new Item.Properties()));
    /**
     * GotItem and the following GotxItem are separate classes registered under gauge_of_time and
     * gauge_of_time_x; both receive a default Properties with no builder calls.
     */
    public static final RegistryObject<Item> GOT= ITEMS.register("gauge_of_time",
            () -> new GotItem(new Item.Properties()));
    public static final RegistryObject<Item> GOT_X= ITEMS.register("gauge_of_time_x",
            () -> new GotxItem(new Item.Properties()));
    /**
     * The three duanshi entries are plain Items distinguished only by their numeric suffix.
     */
    public static final RegistryObject<Item> DUAN_1= ITEMS.register("duanshi_1",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DUAN_2= ITEMS.register("duanshi_2",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DUAN_3= ITEMS.register("duanshi_3",
            () -> new Item(new Item.Properties()));
    /**
     * PurpleGoldNameItem gets an unmodified Properties, so it keeps whatever defaults
     * Item.Properties starts with.
     */
    public static final RegistryObject<Item> SEA_OF_STARS= ITEMS.register("the_sea_of_stars_returns_to_infinite_possibilities",
            () -> new PurpleGoldNameItem(new Item.Properties()));
    public static final RegistryObject<Item> DREAM_OF_AN_INFINITE_FUTURE= ITEMS.register("dream_of_an_infinite_future.",
            () -> new DreamOfAnInfiniteFutureItem(new Item.Properties()));
    /**
     * SignalTransmitterItem, like the entry above it, receives a default Properties with no
     * builder calls.
     */
    public static final RegistryObject<Item> SIGNAL_TRANSMITTER=ITEMS.register("signal_transmitter",
            () -> new SignalTransmitterItem(new Item.Properties()));
    /**
     * This and the next four entries come from the cur package, each as its own class and each
     * with m_41487_(1) on its Properties.
     */
    public static final RegistryObject<Item> WINGS_NAMED_FREEDOM = ITEMS.register("wings_named_freedom",
            () -> new WnfItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> TEARS_CROWNED_WITH_VOWS = ITEMS.register("tears_crowned_with_vows",
            () -> new TcwvItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ROBED_IN_NATURE_S_ECHO = ITEMS.register("robed_in_nature_s_echo",
            () -> new RineItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> STORMS_THAT_WALK_FOR_JUSTICE = ITEMS.register("storms_that_walk_for_justice",
            () -> new StwfjItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> RETURNING_TO_A_DREAM_S_INSTANT = ITEMS.register("returning_to_a_dream_s_instant",
            () -> new RtadiItem(new Item.Properties().m_41487_(1)));

    /**
     * The field is DESTINY_CONTRACT and the id is destiny_contract, but the class is
     * FateContractItem.
     */
    public static final RegistryObject<Item> DESTINY_CONTRACT = ITEMS.register("destiny_contract",
            () -> new FateContractItem(new Item.Properties().m_41487_(1)));

    // === 普通单属性戒指 ===
    public static final RegistryObject<Item> WOODEN_RING = ITEMS.register("wooden_ring", () ->
            new RingItem(new Item.Properties().m_41487_(1),
                    RingItem.flat(Attributes.f_22276_, 2, "wooden")));
    /**
     * Each single-attribute ring passes one modifier built by a RingItem helper: flat(attribute,
     * amount, label) or percent(attribute, amount, label). Across this class percent is given
     * fractions such as 0.05, 0.10 and 0.20, and flat is given amounts such as 2 and 5; keep to
     * that pattern when adding entries.
     */
    public static final RegistryObject<Item> IRON_RING = ITEMS.register("iron_ring", () ->
            new RingItem(new Item.Properties().m_41487_(1),
                    RingItem.flat(Attributes.f_22284_, 2, "iron")));
    /**
     * GOLDEN_RING differs from IRON_RING only in the vanilla Attributes constant it targets; both
     * use flat with amount 2.
     */
    public static final RegistryObject<Item> GOLDEN_RING = ITEMS.register("golden_ring", () ->
            new RingItem(new Item.Properties().m_41487_(1),
                    RingItem.flat(Attributes.f_22286_, 2, "golden")));
    /**
     * COPPER_RING targets the same attribute as WOODEN_RING but through percent with 0.05 instead
     * of flat with 2.
     */
    public static final RegistryObject<Item> COPPER_RING = ITEMS.register("copper_ring", () ->
            new RingItem(new Item.Properties().m_41487_(1),
                    RingItem.percent(Attributes.f_22276_, 0.05, "copper")));
    /**
     * DIAMOND_RING and DISASTER_RING pass identical arguments to percent apart from the label
     * string, so they differ only by id and label.
     */
    public static final RegistryObject<Item> DIAMOND_RING = ITEMS.register("diamond_ring", () ->
            new RingItem(new Item.Properties().m_41487_(1),
                    RingItem.percent(Attributes.f_22281_, 0.10, "diamond")));
    /**
     * LUSTER_RING uses the same attribute as COPPER_RING with twice the fraction, 0.10 against
     * 0.05.
     */
    public static final RegistryObject<Item> LUSTER_RING = ITEMS.register("luster_ring", () ->
            new RingItem(new Item.Properties().m_41487_(1),
                    RingItem.percent(Attributes.f_22276_, 0.10, "luster")));
    /**
     * ENDER_RING is the only single-attribute ring with a flat amount of 5; the other flat rings
     * use 2.
     */
    public static final RegistryObject<Item> ENDER_RING = ITEMS.register("ender_ring", () ->
            new RingItem(new Item.Properties().m_41487_(1),
                    RingItem.flat(Attributes.f_22281_, 5, "ender")));
    /**
     * Matches DIAMOND_RING's attribute and fraction; only the label and registry name set it
     * apart.
     */
    public static final RegistryObject<Item> DISASTER_RING = ITEMS.register("disaster_ring", () ->
            new RingItem(new Item.Properties().m_41487_(1),
                    RingItem.percent(Attributes.f_22281_, 0.10, "disaster")));
    /**
     * A method reference has no type of its own, so the cast to Supplier<Attribute> gives it one
     * and selects the helper form that accepts a supplier. Because ::get is not called here, the
     * SlashBlade attribute is looked up only when the supplier is invoked, not while this lambda
     * runs.
     */
    public static final RegistryObject<Item> DAZZLING_SOUL_RING = ITEMS.register("dazzling_soul_ring", () ->
            new RingItem(new Item.Properties().m_41487_(1),
                    RingItem.percent((Supplier<Attribute>) ModAttributes.SLASHBLADE_DAMAGE::get, 0.10, "dazzling_soul")));

    // === 宿命戒指 ===
    public static final RegistryObject<Item> FATE_RING_ORANGE = ITEMS.register("fate_ring_orange", () ->
            new FateRingItem(new Item.Properties().m_41487_(1), "fate_orange"));
    /**
     * The seven fate rings differ only in colour: the id follows fate_ring_<colour> and the string
     * passed to FateRingItem follows fate_<colour>, one distinct string per entry.
     */
    public static final RegistryObject<Item> FATE_RING_PURPLE = ITEMS.register("fate_ring_purple", () ->
            new FateRingItem(new Item.Properties().m_41487_(1), "fate_purple"));
    public static final RegistryObject<Item> FATE_RING_RED = ITEMS.register("fate_ring_red", () ->
            new FateRingItem(new Item.Properties().m_41487_(1), "fate_red"));
    public static final RegistryObject<Item> FATE_RING_GREEN = ITEMS.register("fate_ring_green", () ->
            new FateRingItem(new Item.Properties().m_41487_(1), "fate_green"));
    public static final RegistryObject<Item> FATE_RING_BLUE = ITEMS.register("fate_ring_blue", () ->
            new FateRingItem(new Item.Properties().m_41487_(1), "fate_blue"));
    public static final RegistryObject<Item> FATE_RING_CYAN = ITEMS.register("fate_ring_cyan", () ->
            new FateRingItem(new Item.Properties().m_41487_(1), "fate_cyan"));
    public static final RegistryObject<Item> FATE_RING_YELLOW = ITEMS.register("fate_ring_yellow", () ->
            new FateRingItem(new Item.Properties().m_41487_(1), "fate_yellow"));

    // === 神秘矿物戒指 ===
    public static final RegistryObject<Item> MYSTIC_MINERAL_RING = ITEMS.register("mystic_mineral_ring", () ->
            new RingItem(new Item.Properties().m_41487_(1),
                    RingItem.percent(Attributes.f_22276_, 0.20, "mineral_health"),
                    RingItem.percent(Attributes.f_22281_, 0.20, "mineral_attack"),
                    RingItem.percent(Attributes.f_22284_, 0.20, "mineral_armor"),
                    RingItem.flat(Attributes.f_22278_, 0.20, "mineral_kb"),
                    RingItem.percent((Supplier<Attribute>) ModAttributes.SLASHBLADE_DAMAGE::get, 0.20, "mineral_slash")
            ));

    // === 神秘灵魂戒指 ===
    public static final RegistryObject<Item> MYSTIC_SOUL_RING = ITEMS.register("mystic_soul_ring", () ->
            new RingItem(new Item.Properties().m_41487_(1),
                    RingItem.percent((Supplier<Attribute>) ModAttributes.SLASHBLADE_DAMAGE::get, 0.20, "soul_slash")
            ));
    // === 样例手镯 ===
    public static final RegistryObject<Item> WOODEN_BRACELET = ITEMS.register("wooden_bracelet", () ->
            new BraceletItem(new Item.Properties().m_41487_(1),
                    BraceletItem.flat(Attributes.f_22276_, 5, "wooden")));

    /**
     * Bracelets reuse the ring pattern through BraceletItem.flat and percent; some labels, such as
     * "wooden" and "iron", are the same strings the rings use.
     */
    public static final RegistryObject<Item> IRON_BRACELET = ITEMS.register("iron_bracelet", () ->
            new BraceletItem(new Item.Properties().m_41487_(1),
                    BraceletItem.percent(Attributes.f_22276_, 0.05, "iron")));

    /**
     * GOLDEN_BRACELET uses the same attribute as IRON_BRACELET with fraction 0.10 instead of 0.05.
     */
    public static final RegistryObject<Item> GOLDEN_BRACELET = ITEMS.register("golden_bracelet", () ->
            new BraceletItem(new Item.Properties().m_41487_(1),
                    BraceletItem.percent(Attributes.f_22276_, 0.10, "golden")));

    /**
     * COPPER_BRACELET passes the same attribute and flat amount 5 as WOODEN_BRACELET; only its
     * label and id differ.
     */
    public static final RegistryObject<Item> COPPER_BRACELET = ITEMS.register("copper_bracelet", () ->
            new BraceletItem(new Item.Properties().m_41487_(1),
                    BraceletItem.flat(Attributes.f_22276_, 5, "copper")));

    /**
     * DIAMOND_BRACELET and LUSTER_BRACELET pass the same attribute and fraction, so they are told
     * apart only by label and id.
     */
    public static final RegistryObject<Item> DIAMOND_BRACELET = ITEMS.register("diamond_bracelet", () ->
            new BraceletItem(new Item.Properties().m_41487_(1),
                    BraceletItem.percent(Attributes.f_22276_, 0.10, "diamond")));

    /**
     * Same arguments as DIAMOND_BRACELET apart from the label "luster".
     */
    public static final RegistryObject<Item> LUSTER_BRACELET = ITEMS.register("luster_bracelet", () ->
            new BraceletItem(new Item.Properties().m_41487_(1),
                    BraceletItem.percent(Attributes.f_22276_, 0.10, "luster")));

    /**
     * ENDER_BRACELET switches to the attribute the rings above use for ENDER_RING and
     * DIAMOND_RING, as a 0.10 fraction.
     */
    public static final RegistryObject<Item> ENDER_BRACELET = ITEMS.register("ender_bracelet", () ->
            new BraceletItem(new Item.Properties().m_41487_(1),
                    BraceletItem.percent(Attributes.f_22281_, 0.10, "ender")));

    /**
     * DISASTER_BRACELET gives a flat 5 to the same attribute ENDER_BRACELET scales by 0.10.
     */
    public static final RegistryObject<Item> DISASTER_BRACELET = ITEMS.register("disaster_bracelet", () ->
            new BraceletItem(new Item.Properties().m_41487_(1),
                    BraceletItem.flat(Attributes.f_22281_, 5, "disaster")));

    /**
     * Uses the same Supplier cast as DAZZLING_SOUL_RING so the SlashBlade attribute is resolved
     * lazily through the method reference.
     */
    public static final RegistryObject<Item> DAZZLING_SOUL_BRACELET = ITEMS.register("dazzling_soul_bracelet", () ->
            new BraceletItem(new Item.Properties().m_41487_(1),
                    BraceletItem.percent((Supplier<Attribute>) ModAttributes.SLASHBLADE_DAMAGE::get, 0.10, "dazzling_soul")));

    // === 希望手链 ===
    public static final RegistryObject<Item> HOPE_BRACELET_ORANGE = ITEMS.register("hope_bracelet_orange", () ->
            new HopeBraceletItem(new Item.Properties().m_41487_(1), "hope_orange"));

    /**
     * The hope bracelets follow the fate ring scheme: the id is hope_bracelet_<colour> and the
     * HopeBraceletItem string is hope_<colour>, with the same seven colours.
     */
    public static final RegistryObject<Item> HOPE_BRACELET_PURPLE = ITEMS.register("hope_bracelet_purple", () ->
            new HopeBraceletItem(new Item.Properties().m_41487_(1), "hope_purple"));

    public static final RegistryObject<Item> HOPE_BRACELET_RED = ITEMS.register("hope_bracelet_red", () ->
            new HopeBraceletItem(new Item.Properties().m_41487_(1), "hope_red"));

    public static final RegistryObject<Item> HOPE_BRACELET_GREEN = ITEMS.register("hope_bracelet_green", () ->
            new HopeBraceletItem(new Item.Properties().m_41487_(1), "hope_green"));

    public static final RegistryObject<Item> HOPE_BRACELET_BLUE = ITEMS.register("hope_bracelet_blue", () ->
            new HopeBraceletItem(new Item.Properties().m_41487_(1), "hope_blue"));

    public static final RegistryObject<Item> HOPE_BRACELET_CYAN = ITEMS.register("hope_bracelet_cyan", () ->
            new HopeBraceletItem(new Item.Properties().m_41487_(1), "hope_cyan"));

    public static final RegistryObject<Item> HOPE_BRACELET_YELLOW = ITEMS.register("hope_bracelet_yellow", () ->
            new HopeBraceletItem(new Item.Properties().m_41487_(1), "hope_yellow"));

    /**
     * BraceletItem accepts several modifiers in one call. This entry stacks four, a flat and a
     * percent modifier on each of two attributes (25.0 flat plus 0.50 on the first, 5.0 flat plus
     * 0.05 on the second), each with its own label.
     */
    public static final RegistryObject<Item> AUSPICIOUS_BRACELET = ITEMS.register("auspicious_bracelet", () ->
            new BraceletItem(new Item.Properties().m_41487_(1),
                    BraceletItem.flat(Attributes.f_22276_, 25.0, "auspicious_health_flat"),
                    BraceletItem.percent(Attributes.f_22276_, 0.50, "auspicious_health_pct"),
                    BraceletItem.percent(Attributes.f_22281_, 0.05, "auspicious_attack_pct"),
                    BraceletItem.flat(Attributes.f_22281_, 5.0, "auspicious_attack_flat")));

    // === 魔纹 ===
    public static final RegistryObject<Item> MIRACLE_DESTINY = ITEMS.register("miracle_destiny",
            () -> new DestinyItem(new Item.Properties().m_41487_(1), DestinyItem.Type.MIRACLE));
    /**
     * Each destiny item is the same DestinyItem class told apart by a DestinyItem.Type constant;
     * ten constants are used here, one per registry entry.
     */
    public static final RegistryObject<Item> RECKLESS_DESTINY = ITEMS.register("reckless_destiny",
            () -> new DestinyItem(new Item.Properties().m_41487_(1), DestinyItem.Type.RECKLESS));
    /**
     * The id prefix matches the constant name in lower case, as in primordial_destiny for
     * PRIMORDIAL.
     */
    public static final RegistryObject<Item> PRIMORDIAL_DESTINY = ITEMS.register("primordial_destiny",
            () -> new DestinyItem(new Item.Properties().m_41487_(1), DestinyItem.Type.PRIMORDIAL));
    public static final RegistryObject<Item> INEVITABLE_DESTINY = ITEMS.register("inevitable_destiny",
            () -> new DestinyItem(new Item.Properties().m_41487_(1), DestinyItem.Type.INEVITABLE));
    public static final RegistryObject<Item> FRAGMENTED_DESTINY = ITEMS.register("fragmented_destiny",
            () -> new DestinyItem(new Item.Properties().m_41487_(1), DestinyItem.Type.FRAGMENTED));
    public static final RegistryObject<Item> DECREED_DESTINY = ITEMS.register("decreed_destiny",
            () -> new DestinyItem(new Item.Properties().m_41487_(1), DestinyItem.Type.DECREED));
    public static final RegistryObject<Item> EXTINCTION_DESTINY = ITEMS.register("extinction_destiny",
            () -> new DestinyItem(new Item.Properties().m_41487_(1), DestinyItem.Type.EXTINCTION));
    public static final RegistryObject<Item> ETERNAL_DESTINY = ITEMS.register("eternal_destiny",
            () -> new DestinyItem(new Item.Properties().m_41487_(1), DestinyItem.Type.ETERNAL));
    public static final RegistryObject<Item> BLAZING_DESTINY = ITEMS.register("blazing_destiny",
            () -> new DestinyItem(new Item.Properties().m_41487_(1), DestinyItem.Type.BLAZING));
    public static final RegistryObject<Item> DESOLATE_DESTINY = ITEMS.register("desolate_destiny",
            () -> new DestinyItem(new Item.Properties().m_41487_(1), DestinyItem.Type.DESOLATE));


    // === 社群饰品 ===
    public static final RegistryObject<Item> THE_COMMUNITY = ITEMS.register("the_community",
            () -> new CommunityItem(new Item.Properties().m_41487_(1)));
    /**
     * SHATTERED_COMMUNITY uses a two-argument CommunityItem constructor with true, while
     * THE_COMMUNITY above uses the one-argument form.
     */
    public static final RegistryObject<Item> SHATTERED_COMMUNITY = ITEMS.register("shattered_community",
            () -> new CommunityItem(new Item.Properties().m_41487_(1), true));

    /**
     * Csz1 is registered as something_to_be_praised_1 with m_41487_(1).
     */
    public static final RegistryObject<Item> CSZ1=ITEMS.register("something_to_be_praised_1",
            () -> new Csz1(new Item.Properties().m_41487_(1)));
    /**
     * YIBI and YIBIT build the same YibiItem class with identical Properties, so the two ids yibi
     * and yibi2 differ only in what other code and data do with each.
     */
    public static final RegistryObject<Item> YIBI=ITEMS.register("yibi",
            () -> new YibiItem(new Item.Properties().m_41487_(64)));
    public static final RegistryObject<Item> YIBIT=ITEMS.register("yibi2",
            () -> new YibiItem(new Item.Properties().m_41487_(64)));
    /**
     * Each dew_of_genesis_N entry has its own class Dew1 through Dew9 rather than one class with a
     * number, all with m_41487_(1).
     */
    public static final RegistryObject<Item> DEWGENESIS1=ITEMS.register("dew_of_genesis_1",
            () -> new Dew1(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> DEWGENESIS2=ITEMS.register("dew_of_genesis_2",
            () -> new Dew2(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> DEWGENESIS3=ITEMS.register("dew_of_genesis_3",
            () -> new Dew3(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> DEWGENESIS4=ITEMS.register("dew_of_genesis_4",
            () -> new Dew4(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> DEWGENESIS5=ITEMS.register("dew_of_genesis_5",
            () -> new Dew5(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> DEWGENESIS6=ITEMS.register("dew_of_genesis_6",
            () -> new Dew6(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> DEWGENESIS7=ITEMS.register("dew_of_genesis_7",
            () -> new Dew7(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> DEWGENESIS8=ITEMS.register("dew_of_genesis_8",
            () -> new Dew8(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> DEWGENESIS9=ITEMS.register("dew_of_genesis_9",
            () -> new Dew9(new Item.Properties().m_41487_(1)));
    /**
     * PrismofSpaceandColor breaks the upper-case field naming used elsewhere; the id is
     * prism_of_space_and_color and the builder argument is 16.
     */
    public static final RegistryObject<Item> PrismofSpaceandColor=ITEMS.register("prism_of_space_and_color",
            () -> new PSCItem(new Item.Properties().m_41487_(16)));
    /**
     * The id prism_color_pro_item maps to the class PrismCorPro; field, class and id are spelled
     * differently.
     */
    public static final RegistryObject<Item> PrismColorPro=ITEMS.register("prism_color_pro_item",
            () -> new PrismCorPro(new Item.Properties().m_41487_(1)));
    /**
     * TYICE calls m_41489_ with Modfood.TYICE instead of m_41487_. Modfood has no import, so Java
     * resolves it from this same package, com.veltatec.origin.item.
     */
    public static final RegistryObject<Item> TYICE=ITEMS.register("ty_ice",
            () -> new TyiceItem(new Item.Properties().m_41489_(Modfood.TYICE)));
    /**
     * TestArticleItem is built with 64 as the builder argument, like the two yibi entries.
     */
    public static final RegistryObject<Item> TEST_ARTICLE = ITEMS.register("test_article",
            () -> new TestArticleItem(new Item.Properties().m_41487_(64)));
    /**
     * FixedDamageItem is built with m_41487_(1) chained on its Properties.
     */
    public static final RegistryObject<Item> FIXED_DAMAGE = ITEMS.register("fixed_damage",
            () -> new FixedDamageItem(new Item.Properties().m_41487_(1)));

    /**
     * orbook and orbooktwo are plain Items with m_41487_(1); any behaviour they have comes from
     * data, not from a subclass.
     */
    public static final RegistryObject<Item> ORBOOK = ITEMS.register("orbook",
            () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ORBOOKTWO = ITEMS.register("orbooktwo",
            () -> new Item(new Item.Properties().m_41487_(1)));

    // ======== 生物蛋注册 ========

    public static final RegistryObject<Item> CUSTOM_BOSS_SPAWN_EGG = ITEMS.register("custom_boss_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEnitiyRegister.CUSTOM_BOSS, 0x3B2F5F, 0x8B5FBF, new Item.Properties()));

    /**
     * ForgeSpawnEggItem takes a supplier of the entity type, which is why the RegistryObject from
     * ModEnitiyRegister is passed instead of its value: item suppliers can run before entity types
     * are registered. The two hex ints are the egg's base and spot colours.
     */
    public static final RegistryObject<Item> TIANYI_SPAWN_EGG = ITEMS.register("tianyi_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEnitiyRegister.TIANYI, 0xFFFFFF, 0x87CEEB, new Item.Properties()));

    /**
     * BossSpawnEggItem takes the same first four arguments as ForgeSpawnEggItem plus a
     * BossSummonGuard lineage constant as the fifth.
     */
    public static final RegistryObject<Item> LIWENYUE_SPAWN_EGG = ITEMS.register("liwenyue_spawn_egg",
            () -> new BossSpawnEggItem(
                    ModEnitiyRegister.LIWENYUE,
                    0xFDF6E3,
                    0xB08FD6,
                    new Item.Properties(),
                    BossSummonGuard.LINEAGE_LIWENYUE
            ));

    /**
     * Shares LINEAGE_LIWENYUE and the base colour 0xFDF6E3 with the egg above; only the entity and
     * the second colour 0xD8382C differ.
     */
    public static final RegistryObject<Item> LIWENYUE_TWO_SPAWN_EGG = ITEMS.register("liwenyue_two_spawn_egg",
            () -> new BossSpawnEggItem(
                    ModEnitiyRegister.LIWENYUE_TWO,
                    0xFDF6E3,
                    0xD8382C,
                    new Item.Properties(),
                    BossSummonGuard.LINEAGE_LIWENYUE
            ));

    /**
     * The two den_lis eggs share LINEAGE_DENLIS, the same way the two liwenyue eggs share theirs.
     */
    public static final RegistryObject<Item> DEN_LIS_BOSS_SPAWN_EGG = ITEMS.register("den_lis_boss_spawn_egg",
            () -> new BossSpawnEggItem(
                    ModEnitiyRegister.DEN_LIS_BOSS,
                    0x5B0A91,
                    0xA020F0,
                    new Item.Properties(),
                    BossSummonGuard.LINEAGE_DENLIS
            ));

    /**
     * Differs from DEN_LIS_BOSS_SPAWN_EGG in entity and in both colours, but keeps the same
     * lineage constant.
     */
    public static final RegistryObject<Item> DEN_LIS_TWO_SPAWN_EGG = ITEMS.register("den_lis_two_spawn_egg",
            () -> new BossSpawnEggItem(
                    ModEnitiyRegister.DEN_LIS_TWO,
                    0x8B0000,
                    0xFF4500,
                    new Item.Properties(),
                    BossSummonGuard.LINEAGE_DENLIS
            ));
    /**
     * Must be called with the mod event bus during mod construction. Touching ModItems here runs
     * the static initializer, so every ITEMS.register call above has happened before the register
     * is attached; without this call none of these items exist and every RegistryObject get()
     * fails.
     */
    public static void register(IEventBus eventBus) {
        // Attaches the register as a listener for the registry event, when the stored suppliers
        // run. DeferredRegister refuses new entries after that event has fired, so every item must
        // be declared in this class's static fields, not added later at runtime.
        ITEMS.register(eventBus);
    }
}
