// Stand-in for Forge: ItemModelProvider, only what the mod calls.
package net.minecraftforge.client.model.generators;

public abstract class ItemModelProvider {
}
