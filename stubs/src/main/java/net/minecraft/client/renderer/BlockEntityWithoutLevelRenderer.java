// Stand-in for Minecraft: BlockEntityWithoutLevelRenderer, a custom item renderer; the base one draws nothing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.world.item.ItemStack;

public class BlockEntityWithoutLevelRenderer {
    /**
     * Minecraft's draws chests, banners and shields here.
     */
    public void renderByItem(ItemStack stack, PoseStack poseStack, MultiBufferSource buffers, int packedLight) { }
}
