// Stand-in for Forge: ModConfig, only what the mod calls.
package net.minecraftforge.fml.config;

public class ModConfig {
}
