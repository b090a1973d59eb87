// Stand-in for Forge: FMLLoader, the side and the early mod list, both set by the start.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLLoader {
    public static Dist dist = Dist.CLIENT;
    public static LoadingModList loadingModList;

    public static Dist getDist() { return dist; }

    public static LoadingModList getLoadingModList() { return loadingModList; }
}
