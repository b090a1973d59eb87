// Stand-in for Mixin: IMixinInfo, only what the mod calls.
package org.spongepowered.asm.mixin.extensibility;

public interface IMixinInfo {
}
