/*
 * GeckoLib item renderer that draws PrismCorPro with a newly created PrismCorProModel.
 */
package com.veltatec.origin.item.client;

import com.veltatec.origin.item.custom.PrismCorPro;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class PrismCorProRenderer extends GeoItemRenderer<PrismCorPro> {
    public PrismCorProRenderer() {
        super(new PrismCorProModel());
    }
}
