// Stand-in for Minecraft: Property, only what the mod calls.
package net.minecraft.world.level.block.state.properties;

public class Property<T> {
}
