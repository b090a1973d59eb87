// Stand-in for SlashBlade: ArrowReflector (target of the mod's mixin; no members are called).
package mods.flammpfeil.slashblade.ability;

public class ArrowReflector {
}
