// Stand-in for Mixin: Shadow, only what the mod calls.
package org.spongepowered.asm.mixin;

public @interface Shadow {
}
