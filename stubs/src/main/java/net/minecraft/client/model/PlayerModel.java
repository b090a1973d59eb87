// Stand-in for Minecraft: PlayerModel, the player-shaped parts (head, body, arms, legs) baked from the player layer; no limb animation.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends EntityModel<T> {
    private final ModelPart root;
    public final boolean slim;

    public PlayerModel(ModelPart root, boolean slim) {
        this.root = root;
        this.slim = slim;
        // Only checks that the six parts exist, while the game's model keeps them as fields.
        for (String part : new String[] {"head", "body", "right_arm", "left_arm", "right_leg", "left_leg"}) root.m_171324_(part);
    }

    /** Host: the player layer (64x64 texture), slim arms 3 pixels wide. */
    public static LayerDefinition createLayer(boolean slim) {
        // Builds only six boxes; the game's player mesh also has hat, jacket, sleeve and trouser
        // overlays, ears and a cloak.
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition r = mesh.m_171576_();
        float arm = slim ? 3 : 4;
        r.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-4, -8, -4, 8, 8, 8), PartPose.f_171404_);
        r.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171481_(-4, 0, -2, 8, 12, 4), PartPose.f_171404_);
        r.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171481_(-arm + 1, -2, -2, arm, 12, 4), new PartPose(-5, 2, 0, 0, 0, 0));
        r.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(32, 48).m_171481_(-1, -2, -2, arm, 12, 4), new PartPose(5, 2, 0, 0, 0, 0));
        r.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171481_(-2, 0, -2, 4, 12, 4), new PartPose(-1.9F, 12, 0, 0, 0, 0));
        r.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(16, 48).m_171481_(-2, 0, -2, 4, 12, 4), new PartPose(1.9F, 12, 0, 0, 0, 0));
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    /**
     * Leaves every part at rest, while the game's player model swings the arms, legs and head from
     * these arguments.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) { }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
