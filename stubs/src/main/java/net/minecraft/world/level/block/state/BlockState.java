// Stand-in for Minecraft: BlockState, a block with values for its properties.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.state.properties.Property;

public class BlockState extends BlockBehaviour.BlockStateBase {
    private final java.util.Map<Property<?>, Comparable<?>> values;

    public BlockState(net.minecraft.world.level.block.Block owner, java.util.Map<Property<?>, Comparable<?>> values) { super(owner); this.values = values; }
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> p) {
        if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot get property " + p.getName() + " as it does not exist in " + owner);
        return (T) values.get(p);
    }
    /**
     * Any value is accepted, even one outside the property's range, and a new state is built on
     * each call; Minecraft throws on a value that is not allowed and returns shared, precomputed
     * states.
     */
    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> p, V v) {
        if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot set property " + p.getName() + " as it does not exist in " + owner);
        java.util.Map<Property<?>, Comparable<?>> m = new java.util.LinkedHashMap<>(values);
        m.put(p, v);
        return new BlockState(owner, m);
    }
    @Override public boolean equals(Object o) { return o instanceof BlockState s && s.owner == owner && s.values.equals(values); }
    @Override public int hashCode() { return owner.hashCode() * 31 + values.hashCode(); }
    @Override public String toString() {
        StringBuilder b = new StringBuilder(String.valueOf(net.minecraftforge.registries.ForgeRegistries.BLOCKS.getKey(owner)));
        if (!values.isEmpty()) { b.append('['); values.forEach((p, v) -> b.append(p.getName()).append('=').append(v).append(',')); b.setCharAt(b.length() - 1, ']'); }
        return b.toString();
    }
}
