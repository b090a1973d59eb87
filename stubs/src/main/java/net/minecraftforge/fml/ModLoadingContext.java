// Stand-in for Forge: ModLoadingContext, only what the mod calls.
package net.minecraftforge.fml;

public class ModLoadingContext {
}
