// Stand-in for Minecraft: EntityRenderDispatcher, the renderer per entity type and the camera they face; render runs one entity's renderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Camera;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final Camera camera;

    public EntityRenderDispatcher(Camera camera) { this.camera = camera; }

    public Quaternionf m_253208_() { return camera.rotation(); } // cameraOrientation

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) { return (EntityRenderer<? super T>) renderers.get(entity.m_6095_()); }

    /** Host: renders one entity if its renderer wants to (culling), translated relative to the camera; false if not drawn. */
    public <T extends Entity> boolean render(T entity, Frustum frustum, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        EntityRenderer<? super T> renderer = getRenderer(entity);
        var cam = camera.m_90583_();
        if (renderer == null || !renderer.m_5523_(entity, frustum, cam.f_82479_, cam.f_82480_, cam.f_82481_)) return false;
        poseStack.m_85836_();
        // Unlike Minecraft, the position is not interpolated by partialTick.
        poseStack.m_85837_(entity.m_20185_() - cam.f_82479_, entity.m_20186_() - cam.f_82480_, entity.m_20189_() - cam.f_82481_);
        renderer.m_7392_(entity, entity.m_146908_(), partialTick, poseStack, buffers, packedLight);
        poseStack.m_85849_();
        return true;
    }
}
