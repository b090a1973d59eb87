// Stand-in for Minecraft: Attribute, only what the mod calls.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
}
