// Stand-in for Forge: SimpleChannel, only what the mod calls.
package net.minecraftforge.network.simple;

public class SimpleChannel {
}
