// Stand-in for GeckoLib: GeoEntityRenderer, an entity renderer drawing a GeoModel (see GeoRenderer).
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public abstract class GeoEntityRenderer<T extends Entity & GeoEntity> extends EntityRenderer<T> implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    protected T animatable;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return this.model;
    }

    @Override
    public List<GeoRenderLayer<T>> getRenderLayers() {
        return this.renderLayers;
    }

    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> layer) {
        this.renderLayers.add(layer);
        return this;
    }

    @Override
    public ResourceLocation m_5478_(T entity) { // getTextureLocation
        return this.model.getTextureResource(entity);
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) { // render
        this.animatable = entity;
        if (entity.invisible) return; // an invisible entity's model is not drawn
        defaultRender(poseStack, entity, bufferSource, null, null, entityYaw, partialTick, packedLight);
    }

    @Override
    public void defaultRender(PoseStack poseStack, T entity, MultiBufferSource bufferSource, RenderType renderType, VertexConsumer buffer,
                              float yaw, float partialTick, int packedLight) {
        poseStack.m_85836_();
        applyRotations(entity, poseStack, entity.f_19797_ + partialTick, yaw, partialTick);
        GeoRenderer.super.defaultRender(poseStack, entity, bufferSource, renderType, buffer, yaw, partialTick, packedLight);
        poseStack.m_85849_();
    }

    protected void applyRotations(T animatable, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
        // GeckoLib also turns living entities for death, sleeping and spin-attack poses; this stub
        // only applies the yaw turn.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - rotationYaw));
    }

    @Override
    public AnimationState<T> animationState(T entity, float partialTick) {
        double dx = entity.m_20185_() - entity.f_19854_;
        double dz = entity.m_20189_() - entity.f_19856_;
        // Moving here means a horizontal step of more than 0.01 blocks since the last tick: dx =
        // dz = 0.008 gives 0.000128 > 0.0001, so it counts as moving. GeckoLib judges living
        // entities by limb swing instead.
        return new AnimationState<>(entity.f_19797_ + partialTick, dx * dx + dz * dz > 1.0E-4D);
    }
}
