// Stand-in for Minecraft: Explosion, only what the mod calls.
package net.minecraft.world.level;

public class Explosion {
}
