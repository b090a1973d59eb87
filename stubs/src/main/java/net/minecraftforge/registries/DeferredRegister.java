// Stand-in for Forge: DeferredRegister, only what the mod calls.
package net.minecraftforge.registries;

public class DeferredRegister<T> {
}
