// Stand-in for Forge: LoadingModList, only what the mod calls.
package net.minecraftforge.fml.loading;

public class LoadingModList {
}
