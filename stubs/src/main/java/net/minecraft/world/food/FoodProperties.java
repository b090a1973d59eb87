// Stand-in for Minecraft: FoodProperties, only what the mod calls.
package net.minecraft.world.food;

public class FoodProperties {
}
