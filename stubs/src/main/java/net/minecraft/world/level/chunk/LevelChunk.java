// Stand-in for Minecraft: LevelChunk, only what the mod calls.
package net.minecraft.world.level.chunk;

public class LevelChunk extends ChunkAccess {
}
