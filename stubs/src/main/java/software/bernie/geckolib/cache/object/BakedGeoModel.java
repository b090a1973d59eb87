// Stand-in for GeckoLib: BakedGeoModel, the bone tree read from a geo file ("minecraft:geometry"[0].bones).
package software.bernie.geckolib.cache.object;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BakedGeoModel {
    private final List<GeoBone> topLevelBones = new ArrayList<>();

    /**
     * Keeps only bone names and parents from the first geometry; GeckoLib also bakes cubes, pivots
     * and rotations.
     */
    public BakedGeoModel(JsonObject geo) {
        Map<String, GeoBone> bones = new LinkedHashMap<>();
        JsonArray list = geo.getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject().getAsJsonArray("bones");
        Map<String, String> parents = new LinkedHashMap<>();
        for (JsonElement e : list) {
            JsonObject b = e.getAsJsonObject();
            String name = b.get("name").getAsString();
            bones.put(name, new GeoBone(name));
            if (b.has("parent")) parents.put(name, b.get("parent").getAsString());
        }
        for (GeoBone bone : bones.values()) {
            GeoBone parent = bones.get(parents.get(bone.getName()));
            if (parent != null) bone.setParent(parent);
            else this.topLevelBones.add(bone);
        }
    }

    public List<GeoBone> topLevelBones() {
        return this.topLevelBones;
    }
}
