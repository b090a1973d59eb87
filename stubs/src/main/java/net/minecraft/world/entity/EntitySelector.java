// Stand-in for Minecraft: EntitySelector, only what the mod calls.
package net.minecraft.world.entity;

public class EntitySelector {
    public static java.util.function.Predicate f_20406_; // NO_CREATIVE_OR_SPECTATOR
}
