// Stand-in for Minecraft: SpriteSet, the sprites of a particle type (by texture id), picked by age.
package net.minecraft.client.particle;

import net.minecraft.resources.ResourceLocation;

public interface SpriteSet {
    ResourceLocation get(int age, int lifetime);
}
