// Stand-in for Forge: ForgeConfigSpec, only what the mod calls.
package net.minecraftforge.common;

public class ForgeConfigSpec {
}
