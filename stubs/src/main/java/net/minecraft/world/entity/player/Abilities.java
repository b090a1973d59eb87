// Stand-in for Minecraft: Abilities, what the player may do (fly).
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35935_; // flying
    public boolean f_35936_; // mayfly
}
