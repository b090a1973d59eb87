// Stand-in for Minecraft: LocalPlayer, only what the mod calls.
package net.minecraft.client.player;

public class LocalPlayer extends net.minecraft.world.entity.player.Player {
}
