/*
 * Draws an entity as a spinning core mesh surrounded by five tilted, wobbling rings, whose meshes
 * are parsed from two OBJ resources on the first render that gets past the early checks. Loading
 * also measures the ring's band radius and half-width, which later become per-vertex UVs. When
 * InsightOrbShaders reports ready, both meshes are baked once into static vertex buffers and drawn
 * with custom shaders whose uniforms carry time, fade and colour settings. Otherwise every frame
 * streams the triangles through the buffer source, with ring colours computed on the CPU. Meshes,
 * buffers and shader caches are static and shared by all instances, and closeMeshBuffers resets
 * them so the next shader frame bakes again.
 */
package com.veltatec.origin.render;

import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexBuffer;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;
import com.veltatec.origin.Enitiy.InsightOrb;
import com.veltatec.origin.origincore;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.renderer.blockentity.TheEndPortalRenderer;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.Mth;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class InsightOrbRenderer extends EntityRenderer<InsightOrb> {

    /**
     * OBJ coordinates are multiplied by this on load, so a file value of 240 becomes 2.4, the same
     * size as the fallback ringRadius.
     */
    private static final float MODEL_SCALE = 0.01f;

    private static final ResourceLocation TEXTURE = new ResourceLocation("origincore", "textures/entity/white.png");
    private static final ResourceLocation CORE_MODEL = new ResourceLocation("origincore", "models/fazhen/insight_orb_core.obj");
    private static final ResourceLocation RING_MODEL = new ResourceLocation("origincore", "models/fazhen/insight_orb_ring.obj");

    /**
     * RGBA used only by the fallback core draw; the 255 alpha is multiplied by the fade, so fade
     * 0.5 gives 127.
     */
    private static final int[] CORE_COLOR = new int[]{255, 248, 255, 255};
    /**
     * Core rotation angles are time multiplied by these, so at time 2.0 they are 192 and 108; both
     * render paths use the same values.
     */
    private static final float CORE_SPIN_Y = 96.0f;
    private static final float CORE_SPIN_X = 54.0f;

    // 核心: 末影传送门星空着色参数
    private static final float CORE_PROJ_SCALE = 0.35f;
    private static final float CORE_BRIGHTNESS = 2.0f;
    private static final float CORE_SCROLL_SPEED = 6.0f;
    /**
     * The only core setting sent with setIntUniform; the other core settings go out as float
     * uniforms.
     */
    private static final int CORE_PORTAL_LAYERS = 15;
    private static final float CORE_SPARKLE = 0.35f;

    // 圆环着色参数
    private static final float RING_SATURATION = 0.45f;
    /**
     * Ring constants reach only the shader path; the fallback ring colour instead uses a fixed
     * saturation of 0.62 and brightness of 1 in renderRainbowVertex.
     */
    private static final float RING_BRIGHTNESS = 1.25f;
    // 圆环高光范围
    private static final float RING_RIM_START = 0.55f;
    private static final float RING_RIM_END = 0.92f;
    private static final float RING_EDGE_FADE = 0.35f;
    // 圆环基础透明度
    private static final float RING_ALPHA = 0.78f;

    // 渲染包围盒外扩量, 避免圆环还在视野内时整体被视锥剔除
    private static final double RENDER_BOUNDS_INFLATE = 3.6;

    // 每条环的形态/运动
    private static final class RingInstance {
        /**
         * Per ring, the first rotation angle is time * spinSpeed + phase, the second is tiltX plus
         * Mth.m_14031_(time * wobbleSpeed) scaled by wobbleAmp, and the third is the fixed tiltZ.
         * The mesh is then scaled uniformly by scale, and hueOffset and hueSpeed feed the ring
         * colour on both paths.
         */
        final float tiltX, tiltZ, spinSpeed, wobbleAmp, wobbleSpeed, scale, phase, hueOffset, hueSpeed;

        RingInstance(float tiltX, float tiltZ, float spinSpeed, float wobbleAmp, float wobbleSpeed, float scale, float phase, float hueOffset, float hueSpeed) {
            this.tiltX = tiltX;
            this.tiltZ = tiltZ;
            this.spinSpeed = spinSpeed;
            this.wobbleAmp = wobbleAmp;
            this.wobbleSpeed = wobbleSpeed;
            this.scale = scale;
            this.phase = phase;
            this.hueOffset = hueOffset;
            this.hueSpeed = hueSpeed;
        }
    }

    // 从 OBJ 读取的三角网格, 法线由顶点位置计算
    private static final class Mesh {
        /**
         * Vertices are already-scaled xyz triples; each face holds three zero-based indices that
         * were checked against the vertex count while parsing, so the draw loops can call get()
         * without range checks.
         */
        final List<float[]> vertices = new ArrayList<>();
        final List<int[]> faces = new ArrayList<>();
    }

    /**
     * Shared by every renderer instance and set by loadModel; the render paths read them only
     * after modelLoaded is true.
     */
    private static Mesh coreMesh = null;
    private static Mesh ringMesh = null;
    /**
     * Becomes true only after both meshes parse; while it stays false, each render call tries
     * loading again.
     */
    private static boolean modelLoaded = false;

    // 圆环的几何 (从模型顶点测得): 环带中径 + 半宽
    private static float ringRadius = 2.4f;
    private static float ringHalfWidth = 0.42f;

    /**
     * A null buffer sends the frame down the fallback path, both when baking has not run and after
     * it failed or was closed.
     */
    private static VertexBuffer coreBuffer = null;
    private static VertexBuffer ringBuffer = null;
    /**
     * Set before baking is attempted, so a failed bake is not retried until closeMeshBuffers
     * clears the flag.
     */
    private static boolean meshCacheReady = false;

    private static final boolean USE_STATIC_VBO = true;

    /**
     * Remembers which shader instance last received the constant uniforms; a different instance,
     * or a reset to null, makes the next draw send them again.
     */
    private static ShaderInstance configuredCoreShader = null;
    private static ShaderInstance configuredRingShader = null;

    /**
     * Five rings whose phases sit 72 apart, with hue offsets 0.18 apart and spin directions that
     * alternate in sign, so the rings stay spread out in angle and colour.
     */
    private static final RingInstance[] RINGS = {
            new RingInstance(0f, 0f, 84f, 13f, 0.90f, 1.00f, 0f, 0.00f, 0.14f),
            new RingInstance(38f, 18f, -62f, 11f, 1.15f, 0.90f, 72f, 0.18f, -0.12f),
            new RingInstance(74f, -30f, 50f, 15f, 0.78f, 1.10f, 144f, 0.36f, 0.10f),
            new RingInstance(112f, 22f, -88f, 12f, 1.05f, 0.84f, 216f, 0.54f, -0.16f),
            new RingInstance(146f, -14f, 68f, 14f, 0.85f, 1.18f, 288f, 0.72f, 0.12f)
    };

    public InsightOrbRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Parses both meshes, then measures the ring. Any exception is logged and leaves modelLoaded
     * false, so a missing resource is retried on the next frame.
     */
    private void loadModel() {
        if (modelLoaded) {
            return;
        }
        try {
            coreMesh = loadMesh(CORE_MODEL);
            ringMesh = loadMesh(RING_MODEL);
            if (coreMesh != null && ringMesh != null) {
                modelLoaded = true;
                measureRing();
                origincore.LOGGER.info("[InsightOrb] 模型加载成功: core={}v/{}f, ring={}v/{}f, 环带中径={} 半宽={}",
                        coreMesh.vertices.size(), coreMesh.faces.size(),
                        ringMesh.vertices.size(), ringMesh.faces.size(),
                        ringRadius, ringHalfWidth);
            }
        } catch (Exception e) {
            origincore.LOGGER.error("[InsightOrb] 模型加载失败", e);
        }
    }

    // 从圆环顶点在 XY 平面上的半径极值测得环带中径与半宽
    private void measureRing() {
        // Starting from the extremes lets the first vertex set both bounds; with no vertices, max
        // - min stays negative and the defaults are kept.
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (float[] v : ringMesh.vertices) {
            float r = (float) Math.sqrt(v[0] * v[0] + v[1] * v[1]);
            if (r < min) {
                min = r;
            }
            if (r > max) {
                max = r;
            }
        }
        if (max - min > 1.0e-4f) {
            // For example, radii from 2.0 to 2.8 give a band centre of 2.4 and a half-width of
            // 0.4.
            ringRadius = (min + max) * 0.5f;
            ringHalfWidth = (max - min) * 0.5f;
        }
    }

    /**
     * Reads only lines starting with "v " and "f ". A face keeps its first three corners, so a
     * quad's fourth corner is dropped. Faces are kept only if all indices point at vertices
     * already read, and negative relative indices turn into values below zero and are skipped.
     */
    private Mesh loadMesh(ResourceLocation location) throws Exception {
        ResourceManager resourceManager = Minecraft.m_91087_().m_91098_();
        Resource resource = resourceManager.m_213713_(location).orElseThrow();
        InputStream inputStream = resource.m_215507_();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        Mesh mesh = new Mesh();
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.startsWith("v ") && !line.startsWith("vt ") && !line.startsWith("vn ")) {
                String[] parts = line.split("\\s+");
                if (parts.length >= 4) {
                    mesh.vertices.add(new float[]{
                            Float.parseFloat(parts[1]) * MODEL_SCALE,
                            Float.parseFloat(parts[2]) * MODEL_SCALE,
                            Float.parseFloat(parts[3]) * MODEL_SCALE
                    });
                }
            } else if (line.startsWith("f ")) {
                String[] parts = line.split("\\s+");
                if (parts.length >= 4) {
                    int v0 = parseVertexIndex(parts[1]);
                    int v1 = parseVertexIndex(parts[2]);
                    int v2 = parseVertexIndex(parts[3]);
                    if (v0 >= 0 && v0 < mesh.vertices.size() && v1 >= 0 && v1 < mesh.vertices.size() && v2 >= 0 && v2 < mesh.vertices.size()) {
                        mesh.faces.add(new int[]{v0, v1, v2});
                    }
                }
            }
        }
        reader.close();
        return mesh;
    }

    private int parseVertexIndex(String indexStr) {
        // OBJ face vertex format: v/vt/vn
        String vertex = indexStr.split("/")[0];
        // For example, "12/5/3" keeps "12" and returns 11.
        return Integer.parseInt(vertex) - 1; // OBJ 索引从 1 开始
    }

    /**
     * Per-frame entry: it draws nothing of its own while f_19797_ is below 1 or while loading
     * still fails, and it calls the base renderer at the end on every path except those two early
     * returns.
     */
    @Override
    public void m_7392_(InsightOrb entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        if (entity.f_19797_ < 1) {
            return;
        }
        if (!modelLoaded) {
            loadModel();
        }
        if (!modelLoaded) {
            return;
        }

        float yaw = entity.getVisualYaw();
        float pitch = entity.getVisualPitch();

        // Frame time with partial-tick smoothing; for example, 30 + 0.5 gives 1.525.
        float time = (entity.f_19797_ + partialTick) / 20.0f;
        float fade = entity.getFadeAlpha(partialTick);
        // Once the fade is near zero, the orb geometry is skipped, but the base renderer still
        // runs.
        if (fade <= 0.002f) {
            // 已完全淡出, 只保留基类渲染
            super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
            return;
        }

        poseStack.m_85836_();
        // The visual yaw and pitch are applied here, before either path runs, so the core and
        // every ring share this orientation.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-yaw));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(pitch));

        // Baking is attempted only when the shaders are ready, because only the shader path uses
        // the baked buffers.
        if (InsightOrbShaders.isReady()) {
            ensureMeshBuffers();
        }

        // 着色器与 VBO 都就绪时走着色路径, 否则回退逐顶点渲染
        if (InsightOrbShaders.isReady() && coreBuffer != null && ringBuffer != null) {
            renderWithShaders(poseStack, time, fade);
        } else {
            renderLegacy(poseStack, bufferSource, time, fade);
        }

        poseStack.m_85849_();

        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    private void renderWithShaders(PoseStack poseStack, float time, float fade) {
        // Blending, depth test and no culling are set for the whole pass. The depth mask and
        // culling are restored at the end because the rings leave the depth mask off.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableDepthTest();
        RenderSystem.disableCull();
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

        // The core is drawn first and writes depth, so the translucent rings drawn afterwards are
        // depth-tested against it.
        renderCoreShader(poseStack, time, fade);

        for (RingInstance ring : RINGS) {
            renderRingShader(poseStack, ring, time, fade);
        }

        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }

    private void renderCoreShader(PoseStack poseStack, float time, float fade) {
        ShaderInstance shader = InsightOrbShaders.getCoreShader();
        if (shader == null || coreBuffer == null) {
            return;
        }
        // Binds the two TheEndPortalRenderer textures to units 0 and 1 for the core shader.
        RenderSystem.setShaderTexture(0, TheEndPortalRenderer.f_112626_);
        RenderSystem.setShaderTexture(1, TheEndPortalRenderer.f_112627_);
        // 常量 uniform 只在着色器实例变化时设置一次
        if (configuredCoreShader != shader) {
            setUniform(shader, "ProjScale", CORE_PROJ_SCALE);
            setUniform(shader, "Brightness", CORE_BRIGHTNESS);
            setUniform(shader, "ScrollSpeed", CORE_SCROLL_SPEED);
            setUniform(shader, "Sparkle", CORE_SPARKLE);
            setIntUniform(shader, "EndPortalLayers", CORE_PORTAL_LAYERS);
            configuredCoreShader = shader;
        }
        // Time and fade change every frame, so unlike the constants they are sent on every call.
        setUniform(shader, "Time", time);
        setUniform(shader, "FadeAlpha", fade);

        RenderSystem.depthMask(true);

        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252436_.m_252977_(time * CORE_SPIN_Y));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(time * CORE_SPIN_X));
        drawCachedMesh(coreBuffer, shader, poseStack);
        poseStack.m_85849_();
    }

    // 核心顶点: UV.x 存放按位置散列得到的面片随机值
    private static void coreVertex(BufferBuilder buffer, float[] pos) {
        buffer.m_5483_(pos[0], pos[1], pos[2])
                .m_6122_(255, 255, 255, 255)
                .m_7421_(facet(pos), 0.0f)
                .m_5752_();
    }

    private void renderRingShader(PoseStack poseStack, RingInstance ring, float time, float fade) {
        ShaderInstance shader = InsightOrbShaders.getRingShader();
        if (shader == null || ringBuffer == null) {
            return;
        }
        // 常量 uniform 只在着色器实例变化时设置一次
        if (configuredRingShader != shader) {
            setUniform(shader, "Saturation", RING_SATURATION);
            setUniform(shader, "Brightness", RING_BRIGHTNESS);
            setUniform(shader, "RimStart", RING_RIM_START);
            setUniform(shader, "RimEnd", RING_RIM_END);
            setUniform(shader, "EdgeFade", RING_EDGE_FADE);
            setUniform(shader, "AlphaBase", RING_ALPHA);
            configuredRingShader = shader;
        }
        setUniform(shader, "Time", time);
        setUniform(shader, "FadeAlpha", fade);
        // Hue settings differ per ring, so they are sent before each of the five ring draws.
        setUniform(shader, "HueOffset", ring.hueOffset);
        setUniform(shader, "HueSpeed", ring.hueSpeed);

        // 半透明圆环不写深度
        RenderSystem.depthMask(false);

        poseStack.m_85836_();
        // For example, the second ring at time 1.0 has a first rotation angle of -62 + 72 = 10.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(time * ring.spinSpeed + ring.phase));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(ring.tiltX + Mth.m_14031_(time * ring.wobbleSpeed) * ring.wobbleAmp));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(ring.tiltZ));
        poseStack.m_85841_(ring.scale, ring.scale, ring.scale);
        drawCachedMesh(ringBuffer, shader, poseStack);
        poseStack.m_85849_();
    }

    // 圆环顶点: UV 存放环向角度与归一化径向位置 (-1..1)
    private static void ringVertex(BufferBuilder buffer, float[] pos) {
        // For example, with ringRadius 2.4 and ringHalfWidth 0.4, a vertex at radius 2.6 gets V =
        // 0.5. U runs from -0.5 to 0.5 because atan2 is divided by a full turn.
        float radial = (float) Math.sqrt(pos[0] * pos[0] + pos[1] * pos[1]);
        float ringNorm = (float) (Math.atan2(pos[1], pos[0]) / (Math.PI * 2.0));
        // The floor on the half-width avoids dividing by zero, and the clamp keeps V within -1 to
        // 1 even when vertices lie outside the measured band.
        float radialWeight = (radial - ringRadius) / Math.max(ringHalfWidth, 1.0e-4f);
        buffer.m_5483_(pos[0], pos[1], pos[2])
                .m_6122_(255, 255, 255, 255)
                .m_7421_(ringNorm, Mth.m_14036_(radialWeight, -1.0f, 1.0f))
                .m_5752_();
    }

    // 首次使用着色路径时把网格烘焙为静态 VBO, 失败则回退逐顶点渲染
    private void ensureMeshBuffers() {
        if (meshCacheReady) {
            return;
        }
        meshCacheReady = true;
        try {
            coreBuffer = bakeMesh(coreMesh, false);
            ringBuffer = bakeMesh(ringMesh, true);
            origincore.LOGGER.info("[InsightOrb] 网格已烘焙到静态 VBO: core={}面, ring={}面(每帧每实体仅 6 次 draw call)",
                    coreMesh.faces.size(), ringMesh.faces.size());
        } catch (Exception e) {
            // After a failed bake, both buffers are nulled so the fallback path runs, and the
            // uniform caches are cleared so a later successful bake sends the constants again.
            coreBuffer = null;
            ringBuffer = null;
            configuredCoreShader = null;
            configuredRingShader = null;
            origincore.LOGGER.error("[InsightOrb] 静态 VBO 烘焙失败, 回退到逐顶点渲染", e);
        }
    }

    // 三角面以重复末顶点的方式写成 QUADS
    private static VertexBuffer bakeMesh(Mesh mesh, boolean ring) {
        // Each triangle becomes four vertices with the last corner repeated, so the quad collapses
        // to the triangle. After upload the buffer is unbound and then reused by every frame and
        // entity.
        BufferBuilder buffer = Tesselator.m_85913_().m_85915_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
        for (int[] face : mesh.faces) {
            float[] v0 = mesh.vertices.get(face[0]);
            float[] v1 = mesh.vertices.get(face[1]);
            float[] v2 = mesh.vertices.get(face[2]);
            if (ring) {
                ringVertex(buffer, v0);
                ringVertex(buffer, v1);
                ringVertex(buffer, v2);
                ringVertex(buffer, v2);
            } else {
                coreVertex(buffer, v0);
                coreVertex(buffer, v1);
                coreVertex(buffer, v2);
                coreVertex(buffer, v2);
            }
        }
        VertexBuffer vertexBuffer = new VertexBuffer(VertexBuffer.Usage.STATIC);
        vertexBuffer.m_85921_();
        vertexBuffer.m_231221_(buffer.m_231175_());
        VertexBuffer.m_85931_();
        return vertexBuffer;
    }

    private static void drawCachedMesh(VertexBuffer buffer, ShaderInstance shader, PoseStack poseStack) {
        // Multiplies a copy of the global model-view by the current pose, so the shared matrix is
        // left unchanged.
        Matrix4f modelView = new Matrix4f(RenderSystem.getModelViewMatrix()).mul(poseStack.m_85850_().m_252922_());
        buffer.m_85921_();
        buffer.m_253207_(modelView, RenderSystem.getProjectionMatrix(), shader);
        VertexBuffer.m_85931_();
    }

    // 在渲染线程上释放 VBO 并重置缓存状态
    public static void closeMeshBuffers() {
        // Runs on the render thread through recordRenderCall. After it, meshCacheReady is false,
        // so the next shader frame bakes new buffers and sends the uniform constants again.
        RenderSystem.recordRenderCall(() -> {
            if (coreBuffer != null) {
                coreBuffer.close();
                coreBuffer = null;
            }
            if (ringBuffer != null) {
                ringBuffer.close();
                ringBuffer = null;
            }
            meshCacheReady = false;
            configuredCoreShader = null;
            configuredRingShader = null;
        });
    }

    // 按顶点位置生成 0..1 的伪随机值
    private static float facet(float[] pos) {
        // Keeps only the fractional part, so the result lies in [0, 1) even for negative v; for
        // example, -3.25 becomes 0.75.
        double v = Math.sin(pos[0] * 127.1 + pos[1] * 311.7 + pos[2] * 74.7) * 43758.5453;
        return (float) (v - Math.floor(v));
    }

    private static void setUniform(ShaderInstance shader, String name, float value) {
        // A uniform the shader does not declare is skipped, so shaders that lack some settings
        // still draw.
        Uniform uniform = shader.m_173348_(name);
        if (uniform != null) {
            uniform.m_5985_(value);
        }
    }

    private static void setIntUniform(ShaderInstance shader, String name, int value) {
        Uniform uniform = shader.m_173348_(name);
        if (uniform != null) {
            uniform.m_142617_(value);
        }
    }

    // 着色器或 VBO 不可用时的逐顶点回退渲染
    private void renderLegacy(PoseStack poseStack, MultiBufferSource bufferSource, float time, float fade) {
        // All geometry goes through one consumer from the white-texture render type. The
        // transforms match the shader path, so both paths move the same way.
        VertexConsumer consumer = bufferSource.m_6299_(RenderType.m_110473_(TEXTURE));

        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252436_.m_252977_(time * CORE_SPIN_Y));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(time * CORE_SPIN_X));
        drawMesh(poseStack, consumer, coreMesh, CORE_COLOR, fade);
        poseStack.m_85849_();

        for (RingInstance ring : RINGS) {
            poseStack.m_85836_();
            poseStack.m_252781_(Axis.f_252436_.m_252977_(time * ring.spinSpeed + ring.phase));
            poseStack.m_252781_(Axis.f_252529_.m_252977_(ring.tiltX + Mth.m_14031_(time * ring.wobbleSpeed) * ring.wobbleAmp));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(ring.tiltZ));
            poseStack.m_85841_(ring.scale, ring.scale, ring.scale);
            drawRainbowMesh(poseStack, consumer, ringMesh, ring.hueOffset, ring.hueSpeed, time, fade);
            poseStack.m_85849_();
        }
    }

    private void drawMesh(PoseStack poseStack, VertexConsumer consumer, Mesh mesh, int[] color, float alphaMul) {
        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix4f = pose.m_252922_();
        Matrix3f matrix3f = pose.m_252943_();
        // Alpha is computed once per mesh, since the fade is the same for every vertex.
        int alpha = (int) (color[3] * alphaMul);
        for (int[] face : mesh.faces) {
            float[] v0 = mesh.vertices.get(face[0]);
            float[] v1 = mesh.vertices.get(face[1]);
            float[] v2 = mesh.vertices.get(face[2]);
            // One flat normal per triangle is shared by all four emitted vertices, including the
            // repeated last corner.
            float[] normal = calculateNormal(v0, v1, v2);
            renderVertex(consumer, matrix4f, matrix3f, v0, normal, color, alpha);
            renderVertex(consumer, matrix4f, matrix3f, v1, normal, color, alpha);
            renderVertex(consumer, matrix4f, matrix3f, v2, normal, color, alpha);
            renderVertex(consumer, matrix4f, matrix3f, v2, normal, color, alpha);
        }
    }

    private void drawRainbowMesh(PoseStack poseStack, VertexConsumer consumer, Mesh mesh, float hueOffset, float hueSpeed, float time, float alphaMul) {
        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix4f = pose.m_252922_();
        Matrix3f matrix3f = pose.m_252943_();
        for (int[] face : mesh.faces) {
            float[] v0 = mesh.vertices.get(face[0]);
            float[] v1 = mesh.vertices.get(face[1]);
            float[] v2 = mesh.vertices.get(face[2]);
            float[] normal = calculateNormal(v0, v1, v2);
            renderRainbowVertex(consumer, matrix4f, matrix3f, v0, normal, hueOffset, hueSpeed, time, alphaMul);
            renderRainbowVertex(consumer, matrix4f, matrix3f, v1, normal, hueOffset, hueSpeed, time, alphaMul);
            renderRainbowVertex(consumer, matrix4f, matrix3f, v2, normal, hueOffset, hueSpeed, time, alphaMul);
            renderRainbowVertex(consumer, matrix4f, matrix3f, v2, normal, hueOffset, hueSpeed, time, alphaMul);
        }
    }

    private void renderRainbowVertex(VertexConsumer consumer, Matrix4f matrix4f, Matrix3f matrix3f, float[] pos, float[] normal, float hueOffset, float hueSpeed, float time, float alphaMul) {
        float ringNorm = (float) (Math.atan2(pos[1], pos[0]) / (Math.PI * 2.0));
        // For example, angle -0.25 with offset 0.18 at time 1.0 and hueSpeed -0.12 gives -0.19;
        // Java's remainder keeps the sign, so 1 is added to reach 0.81.
        float hue = (ringNorm + hueOffset + time * hueSpeed) % 1.0f;
        if (hue < 0.0f) {
            hue += 1.0f;
        }
        float[] rgb = hsbToRgb(hue, 0.62f, 1.0f);
        consumer.m_252986_(matrix4f, pos[0], pos[1], pos[2])
                .m_85950_(rgb[0], rgb[1], rgb[2], alphaMul)
                .m_7421_(0f, 0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(0xF000F0)
                .m_252939_(matrix3f, normal[0], normal[1], normal[2])
                .m_5752_();
    }

    private static float[] hsbToRgb(float hue, float saturation, float brightness) {
        // For example, hue 0.81 with saturation 0.62 gives i = 4 and f = 0.86, so the result is
        // roughly (0.91, 0.38, 1.0). A hue of exactly 1.0 wraps to i = 0 through the % 6.
        int i = (int) (hue * 6.0f) % 6;
        float f = hue * 6.0f - (int) (hue * 6.0f);
        float p = brightness * (1.0f - saturation);
        float q = brightness * (1.0f - f * saturation);
        float t = brightness * (1.0f - (1.0f - f) * saturation);
        return switch (i) {
            case 0 -> new float[]{brightness, t, p};
            case 1 -> new float[]{q, brightness, p};
            case 2 -> new float[]{p, brightness, t};
            case 3 -> new float[]{p, q, brightness};
            case 4 -> new float[]{t, p, brightness};
            default -> new float[]{brightness, p, q};
        };
    }

    /**
     * Cross product of the two edges from v0. A near-zero result is returned unnormalized instead
     * of dividing by a tiny length.
     */
    private float[] calculateNormal(float[] v0, float[] v1, float[] v2) {
        float e1x = v1[0] - v0[0];
        float e1y = v1[1] - v0[1];
        float e1z = v1[2] - v0[2];

        float e2x = v2[0] - v0[0];
        float e2y = v2[1] - v0[1];
        float e2z = v2[2] - v0[2];

        float nx = e1y * e2z - e1z * e2y;
        float ny = e1z * e2x - e1x * e2z;
        float nz = e1x * e2y - e1y * e2x;

        float len = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
        if (len > 0.0001f) {
            nx /= len;
            ny /= len;
            nz /= len;
        }

        return new float[]{nx, ny, nz};
    }

    private void renderVertex(VertexConsumer consumer, Matrix4f matrix4f, Matrix3f matrix3f, float[] pos, float[] normal, int[] color, int alpha) {
        consumer.m_252986_(matrix4f, pos[0], pos[1], pos[2])
                .m_6122_(color[0], color[1], color[2], alpha)
                .m_7421_(0f, 0f)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(0xF000F0)
                .m_252939_(matrix3f, normal[0], normal[1], normal[2])
                .m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(InsightOrb entity) {
        // Both render paths use this white texture only through the fallback render type.
        return TEXTURE;
    }

    @Override
    public boolean m_5523_(InsightOrb entity, Frustum frustum, double x, double y, double z) {
        // The entity's box is enlarged by RENDER_BOUNDS_INFLATE before the frustum test, so the
        // orb keeps rendering while only its rings are in view.
        return frustum.m_113029_(entity.m_20191_().m_82400_(RENDER_BOUNDS_INFLATE));
    }
}
