// Stand-in for Mixin: @Unique marks a member added by the mixin only.
package org.spongepowered.asm.mixin;

public @interface Unique {
}
