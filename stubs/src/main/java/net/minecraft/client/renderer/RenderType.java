// Stand-in for Minecraft: RenderType, a named vertex mode plus its state shards; vanilla entity types are kept per texture.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

/**
 * A render type keeps only its name, vertex format and mode, so bufferSize, affectsCrumbling and
 * sortOnUpload are dropped, and toString gives just the name.
 */
public class RenderType extends RenderStateShard {
    private static final VertexFormat NEW_ENTITY = new VertexFormat("new_entity");
    private static final Map<String, RenderType> ENTITY_TYPES = new HashMap<>();
    private final VertexFormat format;
    private final VertexFormat.Mode mode;

    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
        this.format = format; this.mode = mode;
    }

    public VertexFormat format() { return format; }
    public VertexFormat.Mode mode() { return mode; }

    private static RenderType entity(String name, ResourceLocation texture) {
        // The vanilla entity types get an empty shard list, so setting them up or clearing them
        // does nothing, while Minecraft's bind their shader and texture.
        return ENTITY_TYPES.computeIfAbsent(name + "[" + texture + "]", n -> m_173215_(n, NEW_ENTITY, VertexFormat.Mode.QUADS, 256, true, false, CompositeState.m_110628_().m_110691_(true)));
    }
    public static RenderType m_110458_(ResourceLocation texture) { return entity("entity_cutout_no_cull", texture); } // entityCutoutNoCull
    public static RenderType m_110473_(ResourceLocation texture) { return entity("entity_translucent", texture); } // entityTranslucent
    public static RenderType m_110488_(ResourceLocation texture) { return entity("eyes", texture); } // eyes
    public static CompositeRenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) { // create
        return new CompositeRenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, state);
    }

    public static final class CompositeRenderType extends RenderType {
        CompositeRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload,
                    () -> state.shards.forEach(RenderStateShard::setupRenderState), () -> state.shards.forEach(RenderStateShard::clearRenderState));
        }
    }

    public static final class CompositeState {
        final List<RenderStateShard> shards;
        CompositeState(List<RenderStateShard> shards) { this.shards = shards; }

        public static CompositeStateBuilder m_110628_() { return new CompositeStateBuilder(); } // builder

        public static class CompositeStateBuilder {
            private final List<RenderStateShard> shards = new ArrayList<>();
            private CompositeStateBuilder add(RenderStateShard s) { shards.add(s); return this; }
            public CompositeStateBuilder m_110661_(CullStateShard s) { return add(s); } // setCullState
            public CompositeStateBuilder m_110663_(DepthTestStateShard s) { return add(s); } // setDepthTestState
            public CompositeStateBuilder m_110671_(LightmapStateShard s) { return add(s); } // setLightmapState
            public CompositeStateBuilder m_110677_(OverlayStateShard s) { return add(s); } // setOverlayState
            public CompositeStateBuilder m_110685_(TransparencyStateShard s) { return add(s); } // setTransparencyState
            public CompositeStateBuilder m_110687_(WriteMaskStateShard s) { return add(s); } // setWriteMaskState
            /**
             * The outline flag is ignored.
             */
            public CompositeState m_110691_(boolean outline) { return new CompositeState(shards); } // createCompositeState
            public CompositeStateBuilder m_173290_(EmptyTextureStateShard s) { return add(s); } // setTextureState
            public CompositeStateBuilder m_173292_(ShaderStateShard s) { return add(s); } // setShaderState
        }
    }
}
