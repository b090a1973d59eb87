// Stand-in for Minecraft: NonNullList, a list that holds no nulls (fixed size when made withSize).
package net.minecraft.core;

public class NonNullList<E> extends java.util.ArrayList<E> {
    public static <E> NonNullList<E> create() { return new NonNullList<>(); }
    /**
     * add still works here; the game's throws.
     */
    public static <E> NonNullList<E> withSize(int size, E fill) {
        NonNullList<E> l = new NonNullList<>();
        for (int i = 0; i < size; i++) l.add(fill);
        return l;
    }
    @Override public E set(int i, E e) { return super.set(i, java.util.Objects.requireNonNull(e)); }
    @Override public boolean add(E e) { return super.add(java.util.Objects.requireNonNull(e)); }
}
