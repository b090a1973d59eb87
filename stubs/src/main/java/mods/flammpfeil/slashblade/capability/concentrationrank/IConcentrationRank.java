// Stand-in for SlashBlade: IConcentrationRank, only what the mod calls.
package mods.flammpfeil.slashblade.capability.concentrationrank;

public interface IConcentrationRank {
}
