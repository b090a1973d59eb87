// Stand-in for Mixin: Overwrite, only what the mod calls.
package org.spongepowered.asm.mixin;

public @interface Overwrite {
}
