// Stand-in for Mixin: @Mixin marks a mixin class and names its targets (kept at runtime so the start can read them).
package org.spongepowered.asm.mixin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mixin {
    Class<?>[] value();
    boolean remap() default true;
}
