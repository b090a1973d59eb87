// Stand-in for Forge: EventPriority, listeners run from HIGHEST to LOWEST.
package net.minecraftforge.eventbus.api;

/**
 * HIGHEST and HIGH are missing, unlike Forge.
 */
public enum EventPriority { NORMAL, LOW, LOWEST }
