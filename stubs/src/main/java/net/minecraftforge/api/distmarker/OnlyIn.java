// Stand-in for Forge: OnlyIn, only what the mod calls.
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
}
