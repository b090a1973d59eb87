// Stand-in for Minecraft: StateDefinition, the properties of a block and its default state.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final java.util.List<Property<?>> properties;

    private StateDefinition(java.util.List<Property<?>> properties) { this.properties = properties; }
    public java.util.List<Property<?>> getProperties() { return properties; }

    public static class Builder<O, S> {
        private final java.util.List<Property<?>> properties = new java.util.ArrayList<>();

        /**
         * Duplicate properties are not rejected here, unlike Minecraft, which throws.
         */
        public Builder<O, S> m_61104_(Property<?>... props) { properties.addAll(java.util.Arrays.asList(props)); return this; } // add
        public StateDefinition<O, S> create() { return new StateDefinition<>(properties); }
    }
}
