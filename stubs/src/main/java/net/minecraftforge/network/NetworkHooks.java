// Stand-in for Forge: NetworkHooks, opens a menu on both sides and stands for the entity spawn packet.
package net.minecraftforge.network;

import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int windowId;

    /** Server and client share the entity objects here, so no spawn packet is sent. */
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) { return null; }

    /** Opens the server menu, then builds the client menu from the written data as the open-screen packet would. */
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        windowId = windowId % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(windowId, player.m_150109_(), player);
        player.f_36096_ = menu;
        FriendlyByteBuf buf = new FriendlyByteBuf();
        // Extra data of any size is accepted here; Forge rejects more than 32600 bytes.
        extraDataWriter.accept(buf);
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        IContainerFactory<?> factory = (IContainerFactory<?>) menu.getType().factory;
        AbstractContainerMenu clientMenu = factory.create(windowId, mc.f_91074_.m_150109_(), buf);
        mc.f_91074_.f_36096_ = clientMenu;
        MenuScreens.create(menu.getType(), clientMenu, mc.f_91074_.m_150109_(), provider.m_5446_());
    }
}
