// Stand-in for Forge: NetworkDirection, only what the mod calls.
package net.minecraftforge.network;

public enum NetworkDirection {
    ;
}
