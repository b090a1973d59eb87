// Stand-in for Mixin: @Shadow refers to a member of the target class.
package org.spongepowered.asm.mixin;

public @interface Shadow {
}
