// Stand-in for Minecraft: ParticleRenderType, how a particle sheet is drawn (by name).
package net.minecraft.client.particle;

public record ParticleRenderType(String name) {
    public static final ParticleRenderType f_107431_ = new ParticleRenderType("particle_sheet_translucent"); // PARTICLE_SHEET_TRANSLUCENT
}
