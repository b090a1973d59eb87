/*
 * Renders a XingqiuEntity from an OBJ mesh read once into static vertex and face lists shared by
 * every instance. The first m_7392_ call runs loadModel, which scales positions by 0.01 and keeps
 * the first three indices of each face. It sets modelLoaded only on success, so after a failed
 * load the next frame tries again. Each frame the pose is scaled and rotated from the entity.
 * Every triangle is then emitted through renderVertex with a flat normal from calculateNormal, the
 * entity's colour, one UV point and full brightness.
 */
package com.veltatec.origin.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.veltatec.origin.Enitiy.XingqiuEntity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * 星球实体渲染器
 * 使用 .obj 模型文件渲染
 */
public class XingqiuRenderer extends EntityRenderer<XingqiuEntity> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("origincore", "textures/entity/xingqiu.png");
    private static final ResourceLocation OBJ_MODEL = new ResourceLocation("origincore", "models/fazhen/xingqiu.obj");
    
    // 模型数据
    private static List<float[]> vertices = new ArrayList<>();
    /**
     * Each entry holds three zero-based indices into vertices; loadModel only adds faces whose
     * indices were in range when read.
     */
    private static List<int[]> faces = new ArrayList<>();
    /**
     * Set only after a complete parse; while false, every render call runs loadModel again.
     */
    private static boolean modelLoaded = false;

    public XingqiuRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
    
    /**
     * 加载 .obj 模型文件
     */
    private void loadModel() {
        if (modelLoaded) return;
        
        try {
            ResourceManager resourceManager = Minecraft.m_91087_().m_91098_();
            
            // 读取 .obj 文件
            InputStream inputStream = resourceManager.m_213713_(OBJ_MODEL).orElseThrow()
                    .m_215507_();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            
            // Cleared so a retry after a parse that threw midway does not keep the lines read
            // before the exception.
            vertices.clear();
            faces.clear();
            
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                
                // 解析顶点数据 (v x y z) - 支持负数和科学计数法
                if (line.startsWith("v ") && !line.startsWith("vt ") && !line.startsWith("vn ")) {
                    String[] parts = line.split("\\s+");
                    if (parts.length >= 4) {
                        // 坐标缩放（除以100）
                        float scale = 0.01F;
                        float x = Float.parseFloat(parts[1]) * scale;
                        float y = Float.parseFloat(parts[2]) * scale;
                        float z = Float.parseFloat(parts[3]) * scale;
                        vertices.add(new float[]{x, y, z});
                    }
                }
                // 解析面数据 (f v1 v2 v3 或 f v1/vt1/vn1 v2/vt2/vn2 v3/vt3/vn3)
                else if (line.startsWith("f ")) {
                    String[] parts = line.split("\\s+");
                    // Only the first three corners are kept, so 'f 1 2 3 4' yields just the
                    // triangle of corners 1, 2 and 3.
                    if (parts.length >= 4) {
                        // 只取前3个顶点（三角形面）
                        int v1 = parseVertexIndex(parts[1]);
                        int v2 = parseVertexIndex(parts[2]);
                        int v3 = parseVertexIndex(parts[3]);
                        
                        // 确保索引有效
                        if (v1 >= 0 && v1 < vertices.size() && 
                            v2 >= 0 && v2 < vertices.size() && 
                            v3 >= 0 && v3 < vertices.size()) {
                            faces.add(new int[]{v1, v2, v3});
                        }
                    }
                }
            }
            
            reader.close();
            // Reached only when every line parsed; an exception skips both the close and this
            // flag.
            modelLoaded = true;
            System.out.println("[XingqiuRenderer] 模型加载成功: " + vertices.size() + " 顶点, " + faces.size() + " 面");
        } catch (Exception e) {
            System.err.println("[XingqiuRenderer] 模型加载失败:");
            e.printStackTrace();
        }
    }
    
    /**
     * 解析顶点索引 (支持 v, v/vt, v/vt/vn 格式)
     */
    private int parseVertexIndex(String indexStr) {
        String[] parts = indexStr.split("/");
        // '12/3/4' gives 11 and '7//2' gives 6; text that is not an integer throws
        // NumberFormatException, which the catch in loadModel handles.
        return Integer.parseInt(parts[0]) - 1; // OBJ 索引从1开始
    }

    @Override
    public void m_7392_(XingqiuEntity entity, float entityYaw, float partialTick, PoseStack poseStack,
                        MultiBufferSource bufferSource, int packedLight) {
        
        // 确保模型已加载
        if (!modelLoaded) {
            loadModel();
        }
        
        // Empty lists come from a failed load or from a file with no valid faces. In the latter
        // case modelLoaded is already true, so no reload is attempted.
        if (vertices.isEmpty() || faces.isEmpty()) {
            return; // 模型未加载或为空
        }
        
        poseStack.m_85836_();
        
        // 旋转效果
        float rotation = entity.getRotation(partialTick);
        float scale = entity.getScale();
        // getScale multiplies on top of the fixed 0.01 load scale, so a getScale of 2 draws each
        // OBJ unit at 0.02.
        poseStack.m_85841_(scale, scale, scale);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(rotation));
        
        // 获取颜色
        int red = entity.getColorRed();
        int green = entity.getColorGreen();
        int blue = entity.getColorBlue();
        int alpha = entity.getAlpha();
        
        // 创建渲染类型
        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110488_(m_5478_(entity)));
        
        // 获取变换矩阵
        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix4f = pose.m_252922_();
        Matrix3f matrix3f = pose.m_252943_();
        
        // 渲染每个面
        int fullBright = 15728880; // 光照等级 (等同于 LightTexture.FULL_BRIGHT)
        
        // Each face goes out as three consecutive vertices that share one face normal, so
        // neighbouring faces are not smoothed together.
        for (int[] face : faces) {
            if (face.length < 3) continue;
            
            // 获取三角形的三个顶点
            int idx0 = face[0];
            int idx1 = face[1];
            int idx2 = face[2];
            
            if (idx0 >= vertices.size() || idx1 >= vertices.size() || idx2 >= vertices.size()) {
                continue;
            }
            
            float[] v0 = vertices.get(idx0);
            float[] v1 = vertices.get(idx1);
            float[] v2 = vertices.get(idx2);
            
            // 计算法线（简单的三角形法线计算）
            float[] normal = calculateNormal(v0, v1, v2);
            
            // 渲染三角形的三个顶点
            renderVertex(vertexConsumer, matrix4f, matrix3f, v0, normal, red, green, blue, alpha, fullBright);
            renderVertex(vertexConsumer, matrix4f, matrix3f, v1, normal, red, green, blue, alpha, fullBright);
            renderVertex(vertexConsumer, matrix4f, matrix3f, v2, normal, red, green, blue, alpha, fullBright);
        }
        
        poseStack.m_85849_();
        // The parent call runs after the mesh with the caller's original arguments.
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }
    
    /**
     * 计算三角形法线
     */
    private float[] calculateNormal(float[] v0, float[] v1, float[] v2) {
        // Edges e1 = v1 - v0 and e2 = v2 - v0; their cross product is perpendicular to the
        // triangle, with its direction set by the winding order.
        float e1x = v1[0] - v0[0];
        float e1y = v1[1] - v0[1];
        float e1z = v1[2] - v0[2];
        
        float e2x = v2[0] - v0[0];
        float e2y = v2[1] - v0[1];
        float e2z = v2[2] - v0[2];
        
        // 叉积计算
        float nx = e1y * e2z - e1z * e2y;
        float ny = e1z * e2x - e1x * e2z;
        float nz = e1x * e2y - e1y * e2x;
        
        // 归一化
        float length = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
        // Example: v0 (0,0,0), v1 (1,0,0), v2 (0,1,0) give (0,0,1) with length 1. Near-degenerate
        // triangles with length at or below 0.0001 keep their tiny unnormalised vector rather than
        // divide by almost zero.
        if (length > 0.0001f) {
            nx /= length;
            ny /= length;
            nz /= length;
        }
        
        return new float[]{nx, ny, nz};
    }
    
    /**
     * 渲染一个顶点
     */
    private void renderVertex(VertexConsumer consumer, Matrix4f matrix4f, Matrix3f matrix3f,
                              float[] pos, float[] normal, int r, int g, int b, int a, int light) {
        // Every vertex gets UV (0,0), so the whole mesh samples one texel of xingqiu.png tinted by
        // the entity colour, and the light written is the fixed 15728880.
        consumer.m_252986_(matrix4f, pos[0], pos[1], pos[2])
                .m_6122_(r, g, b, a)
                .m_7421_(0, 0) // UV坐标
                .m_86008_(OverlayTexture.f_118083_) // 覆盖纹理
                .m_85969_(15728880) // FULL_BRIGHT 光照
                .m_252939_(matrix3f, normal[0], normal[1], normal[2])
                .m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(XingqiuEntity entity) {
        return TEXTURE;
    }
}
