// Stand-in for Minecraft: MultiBufferSource; BufferSource (the host's) counts vertices per render type and records them on endBatch.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike Minecraft's, BufferSource keeps an open builder for every render type until endBatch
 * instead of flushing when the type changes, and endBatch only records a line per non-empty batch.
 */
public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type); // getBuffer

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> builders = new LinkedHashMap<>();

        public VertexConsumer m_6299_(RenderType type) {
            return builders.computeIfAbsent(type, t -> { BufferBuilder b = new BufferBuilder(); b.m_166779_(t.mode(), t.format()); return b; });
        }

        public void endBatch() {
            builders.forEach((type, builder) -> {
                BufferBuilder.RenderedBuffer done = builder.m_231175_();
                if (done.vertexCount == 0) return;
                type.setupRenderState();
                RenderSystem.record("draw " + type + ": " + done);
                type.clearRenderState();
            });
            builders.clear();
        }
    }
}
