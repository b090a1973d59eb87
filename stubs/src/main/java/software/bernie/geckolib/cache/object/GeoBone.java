// Stand-in for GeckoLib: GeoBone, one named bone of a baked geo model.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;

public class GeoBone {
    private final String name;
    private final List<GeoBone> children = new ArrayList<>();

    public GeoBone(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public List<GeoBone> getChildBones() {
        return this.children;
    }

    void setParent(GeoBone parent) {
        parent.children.add(this);
    }
}
