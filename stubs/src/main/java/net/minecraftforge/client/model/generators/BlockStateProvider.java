// Stand-in for Forge: BlockStateProvider, only what the mod calls.
package net.minecraftforge.client.model.generators;

public abstract class BlockStateProvider {
}
