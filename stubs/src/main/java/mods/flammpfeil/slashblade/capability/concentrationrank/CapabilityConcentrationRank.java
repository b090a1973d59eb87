// Stand-in for SlashBlade: CapabilityConcentrationRank, only what the mod calls.
package mods.flammpfeil.slashblade.capability.concentrationrank;

public class CapabilityConcentrationRank {
}
