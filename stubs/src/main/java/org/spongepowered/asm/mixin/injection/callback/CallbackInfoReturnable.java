// Stand-in for Mixin: CallbackInfoReturnable carries the target's return value; setting it cancels the target.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> extends CallbackInfo {
    private R returnValue;

    public CallbackInfoReturnable(String name, boolean cancellable) {
        super(name, cancellable);
    }

    public CallbackInfoReturnable(String name, boolean cancellable, R returnValue) {
        super(name, cancellable);
        this.returnValue = returnValue;
    }

    /**
     * If the handler is not cancellable this throws IllegalStateException, where Mixin throws
     * CancellationException.
     */
    public void setReturnValue(R returnValue) {
        cancel();
        this.returnValue = returnValue;
    }

    public R getReturnValue() {
        return returnValue;
    }

    public float getReturnValueF() {
        return (Float) returnValue;
    }
}
