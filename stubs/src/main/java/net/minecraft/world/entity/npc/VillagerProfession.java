// Stand-in for Minecraft: VillagerProfession, only what the mod calls.
package net.minecraft.world.entity.npc;

public class VillagerProfession {
}
