// Stand-in for Minecraft: LayerDefinition, a mesh with its texture size; bakeRoot builds the ModelPart tree.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public class LayerDefinition {
    private final MeshDefinition mesh;

    private LayerDefinition(MeshDefinition mesh) { this.mesh = mesh; }

    /**
     * The texture size is discarded.
     */
    public static LayerDefinition m_171565_(MeshDefinition mesh, int texWidth, int texHeight) { return new LayerDefinition(mesh); } // create
    public ModelPart bakeRoot() { return mesh.m_171576_().bake(); }
}
