// Stand-in for Minecraft: ParticleEngine, the registered particle providers and the live particles (ticked by the start, drawn in a frame).
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.blaze3d.systems.RenderSystem;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleEngine {
    private static final VertexFormat PARTICLE = new VertexFormat("particle");
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    public final List<Particle> particles = new ArrayList<>();

    /** The sprite set is the texture list of assets/<ns>/particles/<name>.json (missing fails, as in the game); a sprite is picked by age over the lifetime. */
    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
        String path = "assets/" + id.m_135827_() + "/particles/" + id.m_135815_() + ".json";
        InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream(path);
        if (in == null) throw new IllegalStateException("Missing texture list for particle " + id);
        List<ResourceLocation> textures = new ArrayList<>();
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (JsonElement t : JsonParser.parseReader(r).getAsJsonObject().getAsJsonArray("textures")) textures.add(new ResourceLocation(t.getAsString()));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + path, e);
        }
        // The frame is age × size / lifetime, capped at the last; Minecraft uses age × (size − 1)
        // / lifetime. With 4 textures, age 10 of 20 gives frame 2 here and 1 there.
        providers.put(type, registration.create((age, lifetime) -> textures.get(Math.min(textures.size() - 1, age * textures.size() / Math.max(lifetime, 1)))));
    }

    /** Makes a particle when its options are a registered simple type (the options are then the type itself). */
    @SuppressWarnings("unchecked")
    public Particle createParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.get(options);
        if (provider == null) return null;
        Particle particle = provider.m_6966_(options, Minecraft.m_91087_().f_91073_, x, y, z, dx, dy, dz);
        if (particle != null) particles.add(particle);
        return particle;
    }

    public void tick() { particles.forEach(Particle::m_5989_); particles.removeIf(p -> !p.isAlive()); }

    /** Records the live particles per class, then one draw per particle render type with the vertices of its particles. */
    public void render(Camera camera, float partialTick) {
        Map<String, Integer> live = new java.util.TreeMap<>();
        for (Particle p : particles) live.merge(p.getClass().getSimpleName(), 1, Integer::sum);
        live.forEach((type, n) -> RenderSystem.record("particles live " + type + ": " + n));
        Map<ParticleRenderType, BufferBuilder> sheets = new HashMap<>();
        for (Particle p : particles) p.render(sheets.computeIfAbsent(p.m_7556_(), t -> { BufferBuilder b = new BufferBuilder(); b.m_166779_(VertexFormat.Mode.QUADS, PARTICLE); return b; }), camera, partialTick);
        sheets.forEach((type, b) -> RenderSystem.record("particles " + type.name() + ": " + b.m_231175_()));
    }

    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }
}
