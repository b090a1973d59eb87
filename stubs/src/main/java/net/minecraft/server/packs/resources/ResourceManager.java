// Stand-in for Minecraft: ResourceManager, reads <root>/<namespace>/<path> from the classpath.
package net.minecraft.server.packs.resources;

import java.util.Optional;

public interface ResourceManager extends ResourceProvider {
    // Host: root is "assets" (client) or "data" (server).
    static ResourceManager classpath(String root) {
        return location -> Optional.ofNullable(ResourceManager.class.getClassLoader()
                .getResource(root + "/" + location.m_135827_() + "/" + location.m_135815_())).map(Resource::new);
    }
}
