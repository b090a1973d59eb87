package com.veltatec.origin.item.custom;

import net.minecraft.world.item.Item;

/**
 * Prism of space and color (prism_of_space_and_color), stacking to 16.
 */
public class PSCItem extends Item {
    /**
     * No behaviour of its own; the stack size of 16 comes from the properties passed in.
     */
    public PSCItem(Properties properties) {
        super(properties);
    }
}
