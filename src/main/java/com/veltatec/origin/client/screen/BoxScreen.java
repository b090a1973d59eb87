/*
 * Client screen for BoxContainer menus. The constructor fixes the size pair at 394 by 314, the
 * background pass draws origincore's box_gui.png once at that size, and m_280003_ is left empty.
 */
package com.veltatec.origin.client.screen;

import com.veltatec.origin.menu.BoxContainer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class BoxScreen extends AbstractContainerScreen<BoxContainer> {

    private static final ResourceLocation GUI_TEXTURE =
            new ResourceLocation("origincore", "textures/gui/box_gui.png");

    public BoxScreen(BoxContainer container, Inventory playerInv, Component title) {
        super(container, playerInv, title);
        // f_97726_ and f_97727_ are passed to the draw call both as region size and as texture
        // size, so the texture is taken as exactly 394 by 314 pixels.
        this.f_97726_ = 394;
        this.f_97727_ = 314;
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_85841_(1f, 1.0172f, 0f);
        // The y position is divided by 1.0172, the factor given to m_85841_ just before, and cast
        // to int; an f_97736_ of 100 becomes 98.
        guiGraphics.m_280163_(GUI_TEXTURE,
                this.f_97735_ / 1, (int)(this.f_97736_ / 1.0172), 0, 0,
                this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
        guiGraphics.m_280168_().m_85849_();
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // 不绘制标题和背包文字标签
    }

    @Override
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        m_280273_(gui);
        super.m_88315_(gui, mouseX, mouseY, partialTick);
        m_280072_(gui, mouseX, mouseY);
    }
}
