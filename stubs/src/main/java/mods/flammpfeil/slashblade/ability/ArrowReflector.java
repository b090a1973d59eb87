// Stand-in for SlashBlade: ArrowReflector, only what the mod calls.
package mods.flammpfeil.slashblade.ability;

public class ArrowReflector {
}
