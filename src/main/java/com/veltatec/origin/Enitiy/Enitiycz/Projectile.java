/*
 * Defines a client entity model with one named part, body, which holds two hull cubes and a child
 * part, fins, with two crossed plates. createBodyLayer builds the mesh that is registered under
 * LAYER_LOCATION. The constructor takes body from the baked root, and the render method draws body
 * and its child together. Pose setup does nothing, so the only turning comes from the pose stack
 * the caller passes in.
 */
package com.veltatec.origin.Enitiy.Enitiycz;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * The missile's model: a hull along the z axis with its nose towards -z and four tail fins, on a
 * 32x32 texture (textures/entity/projectile.png). It has no animation of its own; the renderer
 * turns it by the missile's visual yaw and pitch.
 */
public class Projectile<T extends Entity> extends EntityModel<T> {
    /**
     * The layer from createBodyLayer must be registered under this key, origincore:projectile with
     * layer main, for a root to be baked and passed to the constructor.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("origincore", "projectile"), "main");
    private final ModelPart body;

    public Projectile(ModelPart root) {
        // The name has to match the part added as "body" in createBodyLayer.
        this.body = root.m_171324_("body");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // The hull is 3 by 3 and runs from z -6 to 6. The nose cap runs from z -8 to -6, just
        // ahead of it. In box mapping a 3x3x12 cube uses rows 0 to 14, so the nose's texture
        // starts at row 15.
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171481_(-1.5F, -1.5F, -6.0F, 3.0F, 3.0F, 12.0F)
                .m_171514_(0, 15).m_171481_(-1.0F, -1.0F, -8.0F, 2.0F, 2.0F, 2.0F),
                PartPose.f_171404_);
        // The fins are a child of body, so they move and render with it. There are two plates, 7
        // wide and 1 thick, crossed at the axis, and both run from z 3 to 6 at the tail.
        body.m_171599_("fins", CubeListBuilder.m_171558_()
                .m_171514_(0, 20).m_171481_(-3.5F, -0.5F, 3.0F, 7.0F, 1.0F, 3.0F)
                .m_171514_(0, 24).m_171481_(-0.5F, -3.5F, 3.0F, 1.0F, 7.0F, 3.0F),
                PartPose.f_171404_);
        return LayerDefinition.m_171565_(mesh, 32, 32);
    }

    /**
     * Left empty on purpose: the model has no per-frame posing.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        // Drawing body also draws its child fins.
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
