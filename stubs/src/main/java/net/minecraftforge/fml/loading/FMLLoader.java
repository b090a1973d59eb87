// Stand-in for Forge: FMLLoader, only what the mod calls.
package net.minecraftforge.fml.loading;

public class FMLLoader {
}
