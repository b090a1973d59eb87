// Stand-in for Mixin: @Overwrite replaces the target's method of the same name.
package org.spongepowered.asm.mixin;

public @interface Overwrite {
    boolean remap() default true;
}
