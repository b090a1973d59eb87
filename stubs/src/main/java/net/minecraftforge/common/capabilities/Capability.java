// Stand-in for Forge: Capability, the key of a capability another mod attaches to entities.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
