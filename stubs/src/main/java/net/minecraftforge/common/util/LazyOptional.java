// Stand-in for Forge: LazyOptional, a capability value that may be absent.
package net.minecraftforge.common.util;

import java.util.function.Consumer;

public class LazyOptional<T> {
    private static final LazyOptional<?> EMPTY = new LazyOptional<>();

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }

    /** Runs the consumer with the value; the host attaches no capabilities, so an empty one has none. */
    public void ifPresent(Consumer<? super T> consumer) { }
}
