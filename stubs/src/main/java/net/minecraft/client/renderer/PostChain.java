// Stand-in for Minecraft: PostChain, only what the mod calls.
package net.minecraft.client.renderer;

public class PostChain {
}
