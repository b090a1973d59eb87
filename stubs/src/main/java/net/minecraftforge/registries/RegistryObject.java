// Stand-in for Forge: RegistryObject, only what the mod calls.
package net.minecraftforge.registries;

public class RegistryObject<T> {
}
