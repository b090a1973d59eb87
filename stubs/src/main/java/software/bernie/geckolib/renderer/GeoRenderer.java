// Stand-in for GeckoLib: GeoRenderer, draws a baked geo model: runs the controllers, the layers and the bone pass; records "<renderer> drew <geo> ..., controller <name> chose <animation>" in RenderSystem.DRAWN.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public interface GeoRenderer<T> {
    GeoModel<T> getGeoModel();

    List<GeoRenderLayer<T>> getRenderLayers();

    AnimationState<T> animationState(T animatable, float partialTick);

    @SuppressWarnings({"rawtypes", "unchecked"})
    default void defaultRender(PoseStack poseStack, T animatable, MultiBufferSource bufferSource, RenderType renderType, VertexConsumer buffer,
                               float yaw, float partialTick, int packedLight) {
        GeoModel<T> geoModel = getGeoModel();
        ResourceLocation geo = geoModel.getModelResource(animatable);
        BakedGeoModel model = geoModel.getBakedModel(geo);
        ResourceLocation texture = geoModel.getTextureResource(animatable);
        if (renderType == null) renderType = RenderType.m_110458_(texture);
        if (buffer == null && bufferSource != null) buffer = bufferSource.m_6299_(renderType);
        StringBuilder line = new StringBuilder(getClass().getSimpleName()).append(" drew ").append(geo.m_135827_()).append(':')
                .append(geo.m_135815_()).append(" texture ").append(texture.m_135827_()).append(':').append(texture.m_135815_());
        for (AnimationController c : ((GeoAnimatable) animatable).getAnimatableInstanceCache().getManager().getControllers().values()) {
            // GeckoLib builds one animation state per frame and shares it with every controller;
            // here each controller gets a fresh state.
            String anim = c.process(geoModel, animationState(animatable, partialTick));
            line.append(", controller ").append(c.getName()).append(" chose ").append(anim == null ? "none" : anim);
        }
        int overlay = OverlayTexture.f_118083_;
        for (GeoRenderLayer<T> layer : getRenderLayers()) {
            layer.preRender(poseStack, animatable, model, renderType, bufferSource, buffer, partialTick, packedLight, overlay);
            line.append(", layer ").append(layer.getClass().getSimpleName());
        }
        for (GeoBone bone : model.topLevelBones()) renderBone(poseStack, animatable, bone, renderType, bufferSource, buffer, partialTick, packedLight, overlay);
        for (GeoRenderLayer<T> layer : getRenderLayers())
            layer.render(poseStack, animatable, model, renderType, bufferSource, buffer, partialTick, packedLight, overlay);
        RenderSystem.record(line.toString());
    }

    private void renderBone(PoseStack poseStack, T animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource,
                            VertexConsumer buffer, float partialTick, int packedLight, int overlay) {
        // GeckoLib also applies the bone's transforms, skips hidden bones and draws the bone's
        // cubes at this point; this stub only pushes the pose and runs the layers' per-bone hook.
        poseStack.m_85836_();
        for (GeoRenderLayer<T> layer : getRenderLayers())
            layer.renderForBone(poseStack, animatable, bone, renderType, bufferSource, buffer, partialTick, packedLight, overlay);
        for (GeoBone child : bone.getChildBones()) renderBone(poseStack, animatable, child, renderType, bufferSource, buffer, partialTick, packedLight, overlay);
        poseStack.m_85849_();
    }
}
