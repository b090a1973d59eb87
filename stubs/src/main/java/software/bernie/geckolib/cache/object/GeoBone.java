// Stand-in for GeckoLib: GeoBone, one named bone of a baked geo model.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;

public class GeoBone {
    private final String name;
    private final List<GeoBone> children = new ArrayList<>();
    private GeoBone parent;

    public GeoBone(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public GeoBone getParent() {
        return this.parent;
    }

    public List<GeoBone> getChildBones() {
        return this.children;
    }

    void setParent(GeoBone parent) {
        this.parent = parent;
        parent.children.add(this);
    }
}
