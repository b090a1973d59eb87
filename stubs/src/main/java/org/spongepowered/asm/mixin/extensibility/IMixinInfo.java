// Stand-in for Mixin: IMixinInfo describes the mixin being applied.
package org.spongepowered.asm.mixin.extensibility;

public interface IMixinInfo {
}
