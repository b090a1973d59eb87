// Stand-in for Minecraft: Explosion, the blast Level.explode made (its effects are applied there).
package net.minecraft.world.level;

public class Explosion {
}
