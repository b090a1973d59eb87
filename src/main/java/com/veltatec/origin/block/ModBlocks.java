/*
 * Declares the mod's blocks in one deferred register under the origincore namespace. Most go
 * through registerBlock, which also queues a same-named BlockItem in ModItems.ITEMS, while the
 * crop is registered without an item. Nothing is created until register hands BLOCKS to the mod
 * event bus, after which each RegistryObject resolves to its block.
 */
package com.veltatec.origin.block;

import com.veltatec.origin.block.custom.BlueberryCropBlock;
import com.veltatec.origin.item.ModItems;

import java.util.function.Supplier;

import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "origincore");

    /**
     * Copies a vanilla block's properties and drops experience in a UniformInt range, 2 to 5 here;
     * the other DropExperienceBlock entries differ only in the copied block, the number argument
     * and their range.
     */
    public static final RegistryObject<Block> GUANGYAOK_LOG =
            registerBlock("luster_log", () -> new DropExperienceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_).m_60978_(3).m_60999_(), UniformInt.m_146622_(2, 5)));

    public static final RegistryObject<Block> GUANGYAOK =
            registerBlock("luster_reo", () -> new DropExperienceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_).m_60978_(4).m_60999_(), UniformInt.m_146622_(3, 5)));

    public static final RegistryObject<Block> YINGK =
            registerBlock("sakura_block", () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_).m_60978_(6).m_60999_()));//英块

    public static final RegistryObject<Block> MOYING =
            registerBlock("ender_log", () -> new DropExperienceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50259_).m_60978_(5).m_60999_(),UniformInt.m_146622_(6, 10)));//末影木

    public static final RegistryObject<Block> XIAJIEK =
            registerBlock("disaster_log", () -> new DropExperienceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50134_).m_60978_(3).m_60999_(),UniformInt.m_146622_(5, 6)));//虚界木

    public static final RegistryObject<Block> OFLAWN =
            registerBlock("origin_of_lawn", () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50493_).m_60978_(1).m_60999_()));//起源草方块

    public static final RegistryObject<Block> OFSOLP =
            registerBlock("origin_of_soil", () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50493_).m_60978_(1).m_60999_()));//起源土方块

    public static final RegistryObject<Block> ALTAR =//祭坛
            registerBlock("altar_block", () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_).m_60978_(-1).m_60999_()));//祭坛方块

    // Crop: wheat's properties, no block item (its seed is luster_ingot) and no loot table.
    public static final RegistryObject<Block> BLUEBERRY_CROP =
            BLOCKS.register("blueberry_crop", () -> new BlueberryCropBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50092_).m_222994_()));


    /**
     * Registers the block, then an item under the same name, so block and item ids always match;
     * returns the block's RegistryObject for the public field.
     */
    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        RegistryObject<T> toReturn = BLOCKS.register(name, block);
        registerBlockItem(name, toReturn);
        return toReturn;
    }

    private static <T extends Block> RegistryObject<Item> registerBlockItem(String name, RegistryObject<T> block) {
        // block.get() runs inside the item supplier, not here, because the block does not exist
        // yet when this line executes; it is resolved later, during item registration, after
        // blocks are registered.
        return ModItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    /**
     * Must be called once with the mod event bus during mod construction; until then the register
     * is not attached, and calling get on any field above fails.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
