/*
 * Renders MissileEntity with a Projectile model baked from Projectile.LAYER_LOCATION and one fixed
 * texture. Each frame it turns the pose by the entity's visual yaw and pitch, draws the model into
 * a buffer picked from that texture, restores the pose and then calls the base renderer.
 */
package com.veltatec.origin.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.veltatec.origin.Enitiy.Enitiycz.MissileEntity;
import com.veltatec.origin.Enitiy.Enitiycz.Projectile;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class MissileEntityRenderer extends EntityRenderer<MissileEntity> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("origincore", "textures/entity/projectile.png");
    private final Projectile<MissileEntity> model;

    public MissileEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new Projectile<>(context.m_174023_(Projectile.LAYER_LOCATION));
        this.f_114477_ = 0.5f;
    }

    @Override
    public void m_7392_(MissileEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        poseStack.m_85837_(0.0, 0.0, 0.0);

        // 获取实体自带的渲染角度
        float pitch = entity.getVisualRotationPitch();
        // Because of the 90 degree offset applied below, a visual yaw of 90 leaves the model
        // unturned about Y, while a yaw of 0 turns it by -90.
        float yaw = entity.getVisualRotationYaw();

        // 旋转顺序很重要：先绕 Y 轴转到水平朝向
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw - 90f));

        // 再绕 X 轴按俯仰角倾斜
        poseStack.m_252781_(Axis.f_252529_.m_252977_(pitch));

        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110458_(this.m_5478_(entity)));
        // All four colour factors are 1.0, so the model is drawn untinted, using the light value
        // handed in by the caller.
        this.model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);

        poseStack.m_85849_();
        // This runs after the pose is restored, so the base class sees the pose stack without the
        // missile's rotations.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(MissileEntity entity) {
        return TEXTURE;
    }
}
