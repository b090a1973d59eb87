// Stand-in for Mixin: @Final marks a shadowed field as final in the target.
package org.spongepowered.asm.mixin;

public @interface Final {
}
