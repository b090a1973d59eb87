// Stand-in for Minecraft: IntegerProperty, an int property over [min, max].
package net.minecraft.world.level.block.state.properties;

public class IntegerProperty extends Property<Integer> {
    private final java.util.List<Integer> values = new java.util.ArrayList<>();

    protected IntegerProperty(String name, int min, int max) { super(name); for (int i = min; i <= max; i++) values.add(i); }
    /**
     * Unlike Minecraft, the bounds are unchecked (negative min, or max not above min).
     */
    public static IntegerProperty m_61631_(String name, int min, int max) { return new IntegerProperty(name, min, max); } // create
    @Override public java.util.Collection<Integer> getPossibleValues() { return values; }
}
