// Stand-in for Mixin: @Inject runs a handler at a point of the target method.
package org.spongepowered.asm.mixin.injection;

public @interface Inject {
    String[] method();
    At[] at();
    boolean cancellable() default false;
    boolean remap() default true;
}
