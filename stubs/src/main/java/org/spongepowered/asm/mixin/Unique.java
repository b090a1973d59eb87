// Stand-in for Mixin: Unique, only what the mod calls.
package org.spongepowered.asm.mixin;

public @interface Unique {
}
