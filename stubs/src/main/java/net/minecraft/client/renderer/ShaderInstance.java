// Stand-in for Minecraft: ShaderInstance, reads the program JSON from the classpath, checks its GLSL files exist and keeps its uniforms (typed) and samplers; nothing is compiled.
package net.minecraft.client.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

/**
 * Unlike Minecraft, the resource provider and vertex format are ignored: the JSON is read from the
 * classpath, only the existence of its non-vanilla GLSL files is checked, and nothing is compiled
 * or bound.
 */
public class ShaderInstance implements AutoCloseable {
    private final String name;
    private final Map<String, Uniform> uniforms = new HashMap<>();
    public final Map<String, Object> samplers = new HashMap<>();

    ShaderInstance(String name) { this.name = name; }

    public ShaderInstance(ResourceProvider provider, ResourceLocation location, VertexFormat format) throws IOException {
        this.name = location.toString();
        String path = "assets/" + location.m_135827_() + "/shaders/core/" + location.m_135815_() + ".json";
        JsonObject json = readJson(path);
        requireGlsl(json, "core");
        // Only the uniforms are read from the JSON, while Minecraft's also reads its samplers and
        // attributes.
        if (json.has("uniforms")) {
            for (JsonElement e : json.getAsJsonArray("uniforms")) {
                JsonObject u = e.getAsJsonObject();
                Uniform uniform = new Uniform(u.get("name").getAsString(), u.get("type").getAsString(), u.get("count").getAsInt());
                if (u.has("values")) for (int i = 0; i < Math.min(uniform.values.length, u.getAsJsonArray("values").size()); i++) uniform.values[i] = u.getAsJsonArray("values").get(i).getAsFloat();
                uniforms.put(uniform.getName(), uniform);
            }
        }
    }

    static JsonObject readJson(String path) throws IOException {
        InputStream in = ShaderInstance.class.getClassLoader().getResourceAsStream(path);
        if (in == null) throw new FileNotFoundException("Invalid shader: " + path + " not found");
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new IOException("Invalid shader JSON " + path + ": " + e.getMessage(), e);
        }
    }

    /** The program's vertex and fragment files (shaders/<kind>/<name>.vsh/.fsh); vanilla's ("minecraft" namespace) ship with the game. */
    static void requireGlsl(JsonObject program, String kind) throws IOException {
        for (String[] f : new String[][] {{"vertex", ".vsh"}, {"fragment", ".fsh"}}) {
            ResourceLocation name = new ResourceLocation(program.get(f[0]).getAsString());
            String path = "assets/" + name.m_135827_() + "/shaders/" + kind + "/" + name.m_135815_() + f[1];
            if (!name.m_135827_().equals("minecraft") && ShaderInstance.class.getClassLoader().getResource(path) == null)
                throw new FileNotFoundException("Invalid shader: " + path + " not found");
        }
    }

    public Uniform m_173348_(String name) { return uniforms.get(name); } // getUniform
    public void m_173350_(String name, Object sampler) { samplers.put(name, sampler); } // setSampler
    public void close() { }
    public String toString() { return name; }
}
