// Stand-in for Minecraft: StateDefinition, only what the mod calls.
package net.minecraft.world.level.block.state;

public class StateDefinition {
    public static class Builder {
        public net.minecraft.world.level.block.state.StateDefinition.Builder m_61104_(net.minecraft.world.level.block.state.properties.Property[] a0) { return null; } // add
    }
}
