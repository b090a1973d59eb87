// Stand-in for Minecraft: RenderType, only what the mod calls.
package net.minecraft.client.renderer;

public class RenderType extends RenderStateShard {
    public static net.minecraft.client.renderer.RenderType m_110458_(net.minecraft.resources.ResourceLocation a0) { return null; } // entityCutoutNoCull
    public static net.minecraft.client.renderer.RenderType m_110473_(net.minecraft.resources.ResourceLocation a0) { return null; } // entityTranslucent
    public static net.minecraft.client.renderer.RenderType m_110488_(net.minecraft.resources.ResourceLocation a0) { return null; } // eyes
    public net.minecraft.client.renderer.RenderType.CompositeRenderType m_173215_(java.lang.String a0, com.mojang.blaze3d.vertex.VertexFormat a1, com.mojang.blaze3d.vertex.VertexFormat.Mode a2, int a3, boolean a4, boolean a5, net.minecraft.client.renderer.RenderType.CompositeState a6) { return null; } // create
    public static class CompositeRenderType {
    }
    public static class CompositeState {
        public static net.minecraft.client.renderer.RenderType.CompositeState.CompositeStateBuilder m_110628_() { return null; } // builder
        public static class CompositeStateBuilder {
            public net.minecraft.client.renderer.RenderType.CompositeState.CompositeStateBuilder m_110661_(net.minecraft.client.renderer.RenderStateShard.CullStateShard a0) { return null; } // setCullState
            public net.minecraft.client.renderer.RenderType.CompositeState.CompositeStateBuilder m_110663_(net.minecraft.client.renderer.RenderStateShard.DepthTestStateShard a0) { return null; } // setDepthTestState
            public net.minecraft.client.renderer.RenderType.CompositeState.CompositeStateBuilder m_110671_(net.minecraft.client.renderer.RenderStateShard.LightmapStateShard a0) { return null; } // setLightmapState
            public net.minecraft.client.renderer.RenderType.CompositeState.CompositeStateBuilder m_110677_(net.minecraft.client.renderer.RenderStateShard.OverlayStateShard a0) { return null; } // setOverlayState
            public net.minecraft.client.renderer.RenderType.CompositeState.CompositeStateBuilder m_110685_(net.minecraft.client.renderer.RenderStateShard.TransparencyStateShard a0) { return null; } // setTransparencyState
            public net.minecraft.client.renderer.RenderType.CompositeState.CompositeStateBuilder m_110687_(net.minecraft.client.renderer.RenderStateShard.WriteMaskStateShard a0) { return null; } // setWriteMaskState
            public net.minecraft.client.renderer.RenderType.CompositeState m_110691_(boolean a0) { return null; } // createCompositeState
            public net.minecraft.client.renderer.RenderType.CompositeState.CompositeStateBuilder m_173290_(net.minecraft.client.renderer.RenderStateShard.EmptyTextureStateShard a0) { return null; } // setTextureState
            public net.minecraft.client.renderer.RenderType.CompositeState.CompositeStateBuilder m_173292_(net.minecraft.client.renderer.RenderStateShard.ShaderStateShard a0) { return null; } // setShaderState
        }
    }
}
