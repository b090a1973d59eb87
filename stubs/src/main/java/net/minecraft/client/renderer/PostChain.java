// Stand-in for Minecraft: PostChain, a post effect read from its JSON on the classpath; its passes are named (each non-vanilla pass's program JSON and GLSL must exist), not run.
package net.minecraft.client.renderer;

import com.google.gson.JsonElement;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class PostChain implements AutoCloseable {
    private final String name;
    public final List<String> passes = new ArrayList<>();

    public PostChain(ResourceLocation location) throws IOException {
        this.name = location.toString();
        var json = ShaderInstance.readJson("assets/" + location.m_135827_() + "/" + location.m_135815_());
        if (json.has("passes")) for (JsonElement p : json.getAsJsonArray("passes")) {
            ResourceLocation program = new ResourceLocation(p.getAsJsonObject().get("name").getAsString());
            if (!program.m_135827_().equals("minecraft"))
                ShaderInstance.requireGlsl(ShaderInstance.readJson("assets/" + program.m_135827_() + "/shaders/program/" + program.m_135815_() + ".json"), "program");
            passes.add(program.toString());
        }
    }

    public String getName() { return name; }
    /**
     * Frees nothing; Minecraft's releases its targets and passes.
     */
    public void close() { }
}
