// Stand-in for Forge: LoadingModList, the mod files found before mods are constructed.
package net.minecraftforge.fml.loading;

import java.util.Set;

public class LoadingModList {
    private final Set<String> modIds;

    public LoadingModList(Set<String> modIds) { this.modIds = modIds; }

    /** The mod's id when its file was found, else null. */
    public String getModFileById(String modId) { return modIds.contains(modId) ? modId : null; }
}
