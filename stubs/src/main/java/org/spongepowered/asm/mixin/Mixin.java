// Stand-in for Mixin: Mixin, only what the mod calls.
package org.spongepowered.asm.mixin;

public @interface Mixin {
}
