/*
 * Player-shaped model for CustomBoss, built from a baked part tree with the slim-arm layout
 * selected.
 */
package com.veltatec.origin.Model;

import com.veltatec.origin.Enitiy.CustomBoss;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;

public class CustomBossModel extends PlayerModel<CustomBoss> {
    
    public CustomBossModel(ModelPart root) {
        super(root, true);
    }
}
