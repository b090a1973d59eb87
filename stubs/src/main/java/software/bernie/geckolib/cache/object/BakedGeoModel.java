// Stand-in for GeckoLib: BakedGeoModel, the bone tree read from a geo file ("minecraft:geometry"[0].bones).
package software.bernie.geckolib.cache.object;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class BakedGeoModel {
    private final Map<String, GeoBone> bones = new LinkedHashMap<>();
    private final List<GeoBone> topLevelBones = new ArrayList<>();

    public BakedGeoModel(JsonObject geo) {
        JsonArray list = geo.getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject().getAsJsonArray("bones");
        Map<String, String> parents = new LinkedHashMap<>();
        for (JsonElement e : list) {
            JsonObject b = e.getAsJsonObject();
            float[] pivot = new float[3];
            JsonArray p = b.getAsJsonArray("pivot");
            for (int i = 0; p != null && i < 3; i++) pivot[i] = p.get(i).getAsFloat();
            String name = b.get("name").getAsString();
            this.bones.put(name, new GeoBone(name, pivot));
            if (b.has("parent")) parents.put(name, b.get("parent").getAsString());
        }
        for (GeoBone bone : this.bones.values()) {
            GeoBone parent = this.bones.get(parents.get(bone.getName()));
            if (parent != null) bone.setParent(parent);
            else this.topLevelBones.add(bone);
        }
    }

    public List<GeoBone> topLevelBones() {
        return this.topLevelBones;
    }

    public Optional<GeoBone> getBone(String name) {
        return Optional.ofNullable(this.bones.get(name));
    }
}
