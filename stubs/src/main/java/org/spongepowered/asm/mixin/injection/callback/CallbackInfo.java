// Stand-in for Mixin: CallbackInfo, only what the mod calls.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo {
}
