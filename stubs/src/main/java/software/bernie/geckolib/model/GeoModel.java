// Stand-in for GeckoLib: GeoModel, names the geo, texture and animation files; geo and animation files are read from the classpath (assets/<ns>/<path>).
package software.bernie.geckolib.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;

public abstract class GeoModel<T> {
    private static final Map<String, BakedGeoModel> MODELS = new HashMap<>();
    private static final Map<String, Map<String, Double>> ANIMATIONS = new HashMap<>();

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public BakedGeoModel getBakedModel(ResourceLocation location) {
        // GeckoLib takes baked models from its cache, which fills on resource reload; this stub
        // reads the file from the classpath on first use and keeps it for the rest of the run.
        return MODELS.computeIfAbsent(path(location), p -> new BakedGeoModel(read(p, "model")));
    }

    // Length in ticks of the named animation in this animatable's animation file; fails when the file or the name is missing.
    public double getAnimationTicks(T animatable, String name) {
        ResourceLocation location = getAnimationResource(animatable);
        // GeckoLib's controller logs an unknown animation name and plays nothing; this stub throws
        // instead, both here and below for a missing name.
        if (location == null) throw new IllegalStateException("GeckoLib: no animation file for " + animatable + ", cannot play " + name);
        Map<String, Double> anims = ANIMATIONS.computeIfAbsent(path(location), GeoModel::readAnimations);
        Double ticks = anims.get(name);
        if (ticks == null) throw new IllegalStateException("GeckoLib: animation " + name + " not found in " + path(location));
        return ticks;
    }

    private static Map<String, Double> readAnimations(String path) {
        Map<String, Double> out = new HashMap<>();
        for (Entry<String, JsonElement> a : read(path, "animation").getAsJsonObject("animations").entrySet()) {
            JsonObject anim = a.getValue().getAsJsonObject();
            double seconds = 0;
            if (anim.has("animation_length")) seconds = anim.get("animation_length").getAsDouble();
            else if (anim.has("bones")) {
                for (Entry<String, JsonElement> bone : anim.getAsJsonObject("bones").entrySet())
                    for (Entry<String, JsonElement> channel : bone.getValue().getAsJsonObject().entrySet())
                        if (channel.getValue().isJsonObject())
                            for (String key : channel.getValue().getAsJsonObject().keySet())
                                if (key.matches("[0-9.]+")) seconds = Math.max(seconds, Double.parseDouble(key));
            }
            out.put(a.getKey(), seconds * 20.0D);
        }
        return out;
    }

    private static String path(ResourceLocation location) {
        return "assets/" + location.m_135827_() + "/" + location.m_135815_();
    }

    private static JsonObject read(String path, String what) {
        InputStream in = GeoModel.class.getClassLoader().getResourceAsStream(path);
        if (in == null) throw new IllegalStateException("GeckoLib: missing " + what + " file " + path);
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("GeckoLib: cannot read " + path, e);
        }
    }
}
