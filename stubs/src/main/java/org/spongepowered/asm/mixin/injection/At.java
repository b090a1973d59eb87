// Stand-in for Mixin: @At names the injection point (HEAD, RETURN, TAIL).
package org.spongepowered.asm.mixin.injection;

public @interface At {
    String value();
}
