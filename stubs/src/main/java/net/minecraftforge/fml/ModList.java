// Stand-in for Forge: ModList, only what the mod calls.
package net.minecraftforge.fml;

public class ModList {
}
