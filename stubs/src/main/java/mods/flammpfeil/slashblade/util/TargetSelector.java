// Stand-in for SlashBlade: TargetSelector, only what the mod calls.
package mods.flammpfeil.slashblade.util;

public class TargetSelector {
}
