// Stand-in for Forge: OnlyIn, marks code present on one side only (informational here).
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
