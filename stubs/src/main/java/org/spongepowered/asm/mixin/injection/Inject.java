// Stand-in for Mixin: Inject, only what the mod calls.
package org.spongepowered.asm.mixin.injection;

public @interface Inject {
}
