/*
 * Player-shaped model for FriendlyHumanoid, built from a baked part tree with the slim-arm layout
 * selected, as in CustomBossModel.
 */
package com.veltatec.origin.Model;

import com.veltatec.origin.Enitiy.FriendlyHumanoid;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;

public class FriendlyHumanoidModel extends PlayerModel<FriendlyHumanoid> {
    
    public FriendlyHumanoidModel(ModelPart root) {
        super(root, true);
    }
}
