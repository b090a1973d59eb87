// Stand-in for Minecraft: CubeListBuilder, collects boxes (texture offsets are not used).
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    final List<float[]> cubes = new ArrayList<>();

    public static CubeListBuilder m_171558_() { return new CubeListBuilder(); } // create
    public CubeListBuilder m_171514_(int u, int v) { return this; } // texOffs
    public CubeListBuilder m_171481_(float x, float y, float z, float w, float h, float d) { cubes.add(new float[] {x, y, z, x + w, y + h, z + d}); return this; } // addBox
}
