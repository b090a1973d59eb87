// Stand-in for Forge: NetworkDirection, which side a mod packet travels to.
package net.minecraftforge.network;

/**
 * Only the play directions exist here; Forge also has the two login directions.
 */
public enum NetworkDirection { PLAY_TO_SERVER, PLAY_TO_CLIENT }
