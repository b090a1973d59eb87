// Stand-in for SlashBlade: TargetSelector (target of the mod's mixin; no members are called).
package mods.flammpfeil.slashblade.util;

public class TargetSelector {
}
