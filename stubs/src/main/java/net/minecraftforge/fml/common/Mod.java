// Stand-in for Forge: Mod, only what the mod calls.
package net.minecraftforge.fml.common;

public @interface Mod {
}
