// Stand-in for Mixin: At, only what the mod calls.
package org.spongepowered.asm.mixin.injection;

public @interface At {
}
