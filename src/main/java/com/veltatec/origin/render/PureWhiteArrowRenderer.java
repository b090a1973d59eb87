package com.veltatec.origin.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.veltatec.origin.Enitiy.PureWhiteArrow;
import com.veltatec.origin.Model.PureWhiteArrowModel;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.util.Mth;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * 纯白箭渲染器：按实体 tick 缓存上一 tick 的位置与朝向，并按 partialTick 插值；
 * 位移超过阈值（视为瞬移）时直接使用当前位置。
 * <p>
 * 渲染姿态：对可视 yaw / pitch 插值后，绕 Y 取 {@code -lerpedYaw}、绕 X 为 {@code lerpedPitch}。
 */
public class PureWhiteArrowRenderer extends GeoEntityRenderer<PureWhiteArrow> {

    /**
     * A jump larger than 8 blocks on any single axis skips interpolation, so a teleport does not
     * draw the arrow sliding across the gap.
     */
    private static final double TELEPORT_THRESHOLD = 8.0D;
    /**
     * Once more than 128 ids are cached, both maps are cleared together; afterwards every arrow
     * renders one frame without interpolation.
     */
    private static final int MAX_CACHED_ENTITIES = 128;

    /** x, y, z, yaw, pitch of the tick before the stored tick, then the same of the stored tick */
    private final Map<Integer, double[]> renderPrev = new HashMap<>();
    /**
     * Holds the tick count at which each renderPrev entry was stored; an entry's first pose is
     * taken as the previous pose while this equals the entity's current tick, its second after.
     */
    private final Map<Integer, Integer> renderPrevAt = new HashMap<>();

    public PureWhiteArrowRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new PureWhiteArrowModel());
        this.f_114477_ = 0.2f;
    }

    @Override
    public void m_7392_(PureWhiteArrow animatable, float entityYaw, float partialFrameTime, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // An arrow on its first tick is not drawn, since there is no settled pose to interpolate
        // from yet.
        if (animatable.f_19797_ < 1) {
            return;
        }

        this.animatable = animatable;
        int id = animatable.m_19879_();
        int t = animatable.f_19797_;

        double curX = animatable.m_20185_();
        double curY = animatable.m_20186_();
        double curZ = animatable.m_20189_();
        float curYaw = animatable.getVisualYaw();
        float curPitch = animatable.getVisualPitch();

        double[] p = this.renderPrev.get(id);
        int saved = this.renderPrevAt.getOrDefault(id, -1);
        // Within the same tick, the snapshot's first pose is the pose from the tick before. On a new
        // tick, the old snapshot's second pose is read first and then stored with the current pose.
        // An id seen for the first time interpolates from itself, so it does not move.
        boolean sameTick = (p != null && saved == t);
        double pX;
        double pY;
        double pZ;
        float pYaw;
        float pPitch;
        if (sameTick) {
            pX = p[0];
            pY = p[1];
            pZ = p[2];
            pYaw = (float) p[3];
            pPitch = (float) p[4];
        } else {
            pX = p == null ? curX : p[5];
            pY = p == null ? curY : p[6];
            pZ = p == null ? curZ : p[7];
            pYaw = p == null ? curYaw : (float) p[8];
            pPitch = p == null ? curPitch : (float) p[9];
            this.renderPrev.put(id, new double[] { pX, pY, pZ, pYaw, pPitch, curX, curY, curZ, curYaw, curPitch });
            this.renderPrevAt.put(id, t);
        }

        double lx;
        double ly;
        double lz;

        if (Math.abs(curX - pX) > TELEPORT_THRESHOLD || Math.abs(curY - pY) > TELEPORT_THRESHOLD
                || Math.abs(curZ - pZ) > TELEPORT_THRESHOLD) {
            lx = curX;
            ly = curY;
            lz = curZ;
        } else {
            lx = Mth.m_14139_(partialFrameTime, pX, curX);
            ly = Mth.m_14139_(partialFrameTime, pY, curY);
            lz = Mth.m_14139_(partialFrameTime, pZ, curZ);
        }

        float lerpedYaw = Mth.m_14189_(partialFrameTime, pYaw, curYaw);
        float lerpedPitch = Mth.m_14189_(partialFrameTime, pPitch, curPitch);

        if (this.renderPrev.size() > MAX_CACHED_ENTITIES) {
            this.renderPrev.clear();
            this.renderPrevAt.clear();
        }

        poseStack.m_85836_();
        // Only the offset from the live position is translated, because the pose stack is already
        // at the entity's current position.
        poseStack.m_85837_(lx - animatable.m_20185_(), ly - animatable.m_20186_(), lz - animatable.m_20189_());
        // 绕 Y 取负的插值 yaw，再绕 X 为插值 pitch
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-lerpedYaw));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(lerpedPitch));

        defaultRender(poseStack, animatable, bufferSource, null, null, entityYaw, partialFrameTime, packedLight);
        poseStack.m_85849_();
    }

    /**
     * Left empty so GeckoLib does not apply its own rotation on top of the interpolated one.
     */
    @Override
    protected void applyRotations(PureWhiteArrow animatable, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
        // 由 m_7392_ 中插值后的 Y/X 轴旋转控制，此处留空。
    }
}
