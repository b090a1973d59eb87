// Stand-in for Minecraft: Items, the vanilla items the mod names, registered under their vanilla ids.
package net.minecraft.world.item;

public class Items {
    public static final Item AIR = reg("air", new Item(new Item.Properties()));
    public static final Item WATER_BUCKET = reg("water_bucket", new BucketItem(new Item.Properties().m_41487_(1)));
    public static final Item f_151053_ = reg("raw_gold"); // RAW_GOLD
    public static final Item f_271517_ = reg("cherry_leaves"); // CHERRY_LEAVES
    public static final Item f_41834_ = reg("iron_ore"); // IRON_ORE
    /**
     * This stub's pickaxe has no durability or mining speed; only its stack size of one matches
     * the game.
     */
    public static final Item f_42390_ = reg("diamond_pickaxe", new Item(new Item.Properties().m_41487_(1))); // DIAMOND_PICKAXE
    public static final Item f_42402_ = reg("feather"); // FEATHER
    public static final Item f_42403_ = reg("gunpowder"); // GUNPOWDER
    public static final Item f_42413_ = reg("coal"); // COAL
    public static final Item f_42415_ = reg("diamond"); // DIAMOND
    public static final Item f_42416_ = reg("iron_ingot"); // IRON_INGOT
    public static final Item f_42417_ = reg("gold_ingot"); // GOLD_INGOT
    public static final Item f_42418_ = reg("netherite_ingot"); // NETHERITE_INGOT
    public static final Item f_42500_ = reg("bone"); // BONE
    public static final Item f_42525_ = reg("glowstone_dust"); // GLOWSTONE_DUST
    public static final Item f_42534_ = reg("lapis_lazuli"); // LAPIS_LAZULI
    /**
     * Rotten flesh and spider eye are food in the game, but here they have no food properties, so
     * using them does nothing to hunger.
     */
    public static final Item f_42583_ = reg("rotten_flesh"); // ROTTEN_FLESH
    public static final Item f_42591_ = reg("spider_eye"); // SPIDER_EYE
    public static final Item f_42593_ = reg("blaze_powder"); // BLAZE_POWDER
    public static final Item f_42612_ = reg("experience_bottle"); // EXPERIENCE_BOTTLE
    public static final Item f_42616_ = reg("emerald"); // EMERALD
    public static final Item f_42686_ = reg("nether_star"); // NETHER_STAR
    public static final Item f_42749_ = reg("iron_nugget"); // IRON_NUGGET

    private static Item reg(String id) { return reg(id, new Item(new Item.Properties())); }
    private static Item reg(String id, Item item) {
        net.minecraftforge.registries.ForgeRegistries.ITEMS.register(new net.minecraft.resources.ResourceLocation("minecraft", id), item);
        return item;
    }
}
