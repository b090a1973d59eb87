// Stand-in for Forge: NetworkHooks, only what the mod calls.
package net.minecraftforge.network;

public class NetworkHooks {
}
