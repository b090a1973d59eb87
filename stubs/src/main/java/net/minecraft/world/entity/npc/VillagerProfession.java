// Stand-in for Minecraft: VillagerProfession, a villager's job (the mod only names registered ones).
package net.minecraft.world.entity.npc;

public class VillagerProfession {
}
