// Stand-in for Minecraft: LevelChunk, a loaded chunk of a level.
package net.minecraft.world.level.chunk;

public class LevelChunk extends ChunkAccess {
    public LevelChunk(net.minecraft.world.level.Level level, net.minecraft.world.level.ChunkPos pos) { super(level, pos); }
}
