// Stand-in for Minecraft: SoundSource, the volume category of a sound.
package net.minecraft.sounds;

/**
 * Fewer values than Minecraft's enum, so ordinals differ.
 */
public enum SoundSource { MASTER, MUSIC, RECORDS, HOSTILE, BLOCKS, PLAYERS }
