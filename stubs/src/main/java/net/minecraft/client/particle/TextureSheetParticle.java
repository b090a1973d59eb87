// Stand-in for Minecraft: TextureSheetParticle, a camera-facing quad showing a sprite from its sprite set.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import org.joml.Vector3f;

/**
 * Unlike Minecraft's particle, render ignores partialTick, so there is no lerp from the previous
 * position or roll, and it writes plain 0–1 UVs in place of the sprite's atlas region.
 */
public abstract class TextureSheetParticle extends SingleQuadParticle {
    protected ResourceLocation sprite;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) { super(level, x, y, z); }

    public void m_108339_(SpriteSet sprites) { if (isAlive()) sprite = sprites.get(f_107224_, f_107225_); } // setSpriteFromAge

    public void render(VertexConsumer buffer, Camera camera, float partialTick) {
        var cam = camera.m_90583_();
        float[][] corners = {{-1, -1}, {-1, 1}, {1, 1}, {1, -1}};
        for (float[] c : corners) {
            Vector3f v = new Vector3f(c[0], c[1], 0).rotateZ(f_107231_).rotate(camera.rotation()).mul(f_107663_);
            buffer.m_5483_(x - cam.f_82479_ + v.x, y - cam.f_82480_ + v.y, z - cam.f_82481_ + v.z).m_85950_(f_107227_, f_107228_, f_107229_, f_107230_).m_7421_(c[0] > 0 ? 1 : 0, c[1] > 0 ? 1 : 0).m_5752_();
        }
    }
}
