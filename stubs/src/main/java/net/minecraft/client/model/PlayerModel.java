// Stand-in for Minecraft: PlayerModel, only what the mod calls.
package net.minecraft.client.model;

public class PlayerModel<T extends net.minecraft.world.entity.LivingEntity> extends Model {
}
