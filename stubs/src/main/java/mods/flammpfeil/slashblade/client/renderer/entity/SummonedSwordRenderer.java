// Stand-in for SlashBlade: SummonedSwordRenderer, only what the mod calls.
package mods.flammpfeil.slashblade.client.renderer.entity;

public class SummonedSwordRenderer {
}
