// Stand-in for Forge: ServerLifecycleHooks, only what the mod calls.
package net.minecraftforge.server;

public class ServerLifecycleHooks {
}
