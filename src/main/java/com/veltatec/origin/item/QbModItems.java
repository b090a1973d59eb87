/*
 * Holds its own item DeferredRegister for the "origincore" namespace, with one EndxBox item
 * registered as origincore:endx_bao.
 */
package com.veltatec.origin.item;

import com.veltatec.origin.item.Box.EndxBox;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class QbModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "origincore");

    /**
     * The supplier builds the EndxBox only when registration runs, so ENDXBAO holds no item before
     * that.
     */
    public static final RegistryObject<Item> ENDXBAO = ITEMS.register("endx_bao", () -> new EndxBox(new Item.Properties()
            .m_41487_(1)
    ));
    /**
     * Must be called with the mod event bus, or ENDXBAO stays empty and the creative tab listing
     * it cannot resolve it.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
