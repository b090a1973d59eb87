/*
 * A plain item with no behaviour beyond its Properties.
 */
package com.veltatec.origin.item.custom;

import net.minecraft.world.item.Item;

/**
 * Signal transmitter (signal_transmitter).
 */
public class SignalTransmitterItem extends Item {
    public SignalTransmitterItem(Properties properties) {
        super(properties);
    }
}
