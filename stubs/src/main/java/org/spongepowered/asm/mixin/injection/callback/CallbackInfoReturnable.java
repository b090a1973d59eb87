// Stand-in for Mixin: CallbackInfoReturnable, only what the mod calls.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> {
}
