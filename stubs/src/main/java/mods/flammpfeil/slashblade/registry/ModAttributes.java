// Stand-in for SlashBlade: ModAttributes, only what the mod calls.
package mods.flammpfeil.slashblade.registry;

public class ModAttributes {
}
