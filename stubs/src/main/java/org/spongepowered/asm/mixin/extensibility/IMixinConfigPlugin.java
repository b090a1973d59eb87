// Stand-in for Mixin: IMixinConfigPlugin, only what the mod calls.
package org.spongepowered.asm.mixin.extensibility;

public interface IMixinConfigPlugin {
}
