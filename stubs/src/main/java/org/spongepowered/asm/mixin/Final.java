// Stand-in for Mixin: Final, only what the mod calls.
package org.spongepowered.asm.mixin;

public @interface Final {
}
