// Stand-in for SlashBlade: SummonedSwordRenderer, the renderer for summoned swords.
package mods.flammpfeil.slashblade.client.renderer.entity;

import mods.flammpfeil.slashblade.entity.EntityAbstractSummonedSword;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Overrides no render method, so this stub draws no sword, unlike SlashBlade's renderer, which
 * draws the sword model.
 */
public class SummonedSwordRenderer<T extends EntityAbstractSummonedSword> extends EntityRenderer<T> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("slashblade", "textures/entity/summoned_sword.png");

    public SummonedSwordRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(T entity) { // getTextureLocation
        return TEXTURE;
    }
}
