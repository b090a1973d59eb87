package com.veltatec.origin.core;

import com.veltatec.origin.menu.BoxContainer;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Menu types. The box menu is opened with extra data (the box stack), so the client builds it
 * through BoxContainer.fromNetwork.
 */
public class Registration {
    public static final DeferredRegister<MenuType<?>> CONTAINERS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "origincore");

    /**
     * IForgeMenuType hands the client factory the extra buffer the server wrote when opening the
     * menu. A plain MenuType factory would get no data.
     */
    public static final RegistryObject<MenuType<BoxContainer>> BOX_CONTAINER =
            CONTAINERS.register("box_container", () -> IForgeMenuType.create(BoxContainer::fromNetwork));
}
